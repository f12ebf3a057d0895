package com.taldalix.scsmart.CallTracking;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.CallLog;
import android.telephony.TelephonyManager;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import com.taldalix.scsmart.R;
import com.taldalix.scsmart.TestApp;
import com.taldalix.scsmart.activity.CallListUsersActivity;
import com.taldalix.scsmart.activity.HomeActivity;
import com.taldalix.scsmart.db.SQLiteHandler_Smart;
import device.DeviceCalls;
import java.time.Duration;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CallreceiversmartTest {
    StubServer server;

    @Before public void start() throws Exception {
        server = TestApp.server();
        DeviceCalls.install();
        TestApp.signedIn("admin@vendor.example", "admin123", 1);
    }

    void phoneState(HomeActivity h, String state) throws Exception {
        h.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, state));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        TestApp.settle();
    }

    @Test
    public void aFinishedCallIsSentOnceAndCountedInTheCallList() throws Exception {
        HomeActivity h = TestApp.launch(HomeActivity.class, new Intent());
        DeviceCalls.add("9100000003", "Green Valley", CallLog.Calls.OUTGOING_TYPE, 90, 5);
        phoneState(h, TelephonyManager.EXTRA_STATE_OFFHOOK);
        assertEquals(5, server.rows("call_logs", c -> true).size());

        phoneState(h, TelephonyManager.EXTRA_STATE_IDLE);
        phoneState(h, TelephonyManager.EXTRA_STATE_IDLE);
        List<JsonObject> calls = server.rows("call_logs", c -> true);
        assertEquals(6, calls.size());
        JsonObject c = calls.get(5);
        assertEquals("1", StubServer.s(c, "user_id"));
        assertEquals("9100000003", StubServer.s(c, "call_number"));
        assertEquals("2", StubServer.s(c, "call_type_id"));
        assertEquals("00:01:30", StubServer.s(c, "call_duration"));
        assertEquals("[]", new SQLiteHandler_Smart(h).getCalldetailsinasc());

        CallListUsersActivity list = TestApp.launch(CallListUsersActivity.class, new Intent());
        RecyclerView rows = list.findViewById(R.id.call_list_user_recycler_view_id);
        assertEquals("3", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.user_count_text_box_id)).getText().toString());
    }
}
