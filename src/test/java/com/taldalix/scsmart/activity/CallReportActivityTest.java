package com.taldalix.scsmart.activity;

import static com.taldalix.scsmart.TestApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.LocationManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import com.taldalix.scsmart.R;
import com.taldalix.scsmart.TestApp;
import com.taldalix.scsmart.Utility.Utils;
import com.taldalix.scsmart.adapter.CallReportAdapter;
import com.taldalix.scsmart.bean.CallInfo;
import device.DeviceLocation;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CallReportActivityTest {
    StubServer server;

    @Before public void start() throws Exception {
        server = TestApp.server();
        TestApp.signedIn("admin@vendor.example", "admin123", 1);
    }

    /** As the call list opens it for a user and today. */
    CallReportActivity open() throws Exception {
        String today = LocalDate.now().toString();
        return TestApp.launch(CallReportActivity.class, new Intent().putExtra("activity", "Call Report").putExtra("user_id", "1")
            .putExtra("user_name", "Asha Admin").putExtra("from_date", today).putExtra("to_date", today));
    }

    static View row(CallReportActivity a, int pos) {
        return ((RecyclerView) a.findViewById(R.id.id_recycler_view)).findViewHolderForAdapterPosition(pos).itemView;
    }

    @Test
    public void theUsersCallsShowWithTheirClientAndOpenANewEnquiryOrClient() throws Exception {
        CallReportActivity a = open();
        assertEquals(2, ((RecyclerView) a.findViewById(R.id.id_recycler_view)).getAdapter().getItemCount());
        View unknown = row(a, 0), client = row(a, 1);
        assertEquals("9800000011", text(unknown, R.id.id_item_no_txt));
        assertEquals(View.VISIBLE, unknown.findViewById(R.id.id_item_add_client_layout).getVisibility());
        assertEquals("Blue Hill Stores", text(client, R.id.id_item_client_name_txt));
        assertEquals(View.VISIBLE, client.findViewById(R.id.id_item_check_in_layout).getVisibility());

        client.findViewById(R.id.id_item_add_enquiry_layout).performClick();
        Intent enquiry = shadowOf(a).getNextStartedActivity();
        assertEquals(OrderEnquiryAddActivity.class.getName(), enquiry.getComponent().getClassName());
        assertEquals("1", enquiry.getStringExtra("client_id"));
        assertEquals("9100000001", enquiry.getStringExtra("client_no"));

        unknown.findViewById(R.id.id_item_add_client_layout).performClick();
        Intent add = shadowOf(a).getNextStartedActivity();
        assertEquals(ClientEditActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("9800000011", add.getStringExtra("client_no"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void checkInAtTheCallsClientSendsThatClientAndOpensTheCheckedInScreen() throws Exception {
        CallReportActivity a = open();
        TestApp.click(row(a, 1).findViewById(R.id.id_item_check_in_layout));
        JsonObject in = TestApp.last(server, "checkins");
        assertEquals("5", StubServer.s(in, "check_type_id"));
        assertEquals("1", StubServer.s(in, "client_id"));
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(Client_checkedin_Activity.class.getName(), i.getComponent().getClassName());
        assertEquals("1", i.getStringExtra("clientidiscoming"));
        assertEquals("Blue Hill Stores", i.getStringExtra("clientnameiscoming"));
    }

    @Test
    public void aRowReusedForAnotherKindOfCallDropsTheIcon() {
        List<CallInfo> calls = new ArrayList<>();
        CallInfo c = new CallInfo();
        c.call_type_id = "1";
        calls.add(c);
        RecyclerView.Adapter adapter = new CallReportAdapter(RuntimeEnvironment.getApplication(), calls);
        RecyclerView.ViewHolder h = adapter.createViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.bindViewHolder(h, 0);
        c.call_type_id = "3";
        adapter.bindViewHolder(h, 0);
        assertNull(((ImageView) h.itemView.findViewById(R.id.id_item_call_img_ico)).getDrawable());
    }

    @Test
    public void checkInSouthOfTheEquatorSendsTheLocation() throws Exception {
        Utils.getInstance().setGpsEnabled(true);
        DeviceLocation.fix(LocationManager.GPS_PROVIDER, -33.87, 151.21);
        CallReportActivity a = open();
        TestApp.click(row(a, 1).findViewById(R.id.id_item_check_in_layout));
        JsonObject in = TestApp.last(server, "checkins");
        assertEquals("1 -33.87", StubServer.s(in, "client_id") + " " + StubServer.s(in, "lat"));
    }
}
