package com.taldalix.scsmart.activity;

import static com.taldalix.scsmart.TestApp.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.CallLog;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.taldalix.scsmart.R;
import com.taldalix.scsmart.TestApp;
import device.DeviceCalls;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CallLogActivityTest {
    @Before public void start() throws Exception {
        TestApp.server();
        DeviceCalls.install();
    }

    @Test
    public void phoneCallsListNewestFirstAndOpenANewClientOrEnquiryForTheNumber() throws Exception {
        DeviceCalls.add("9811122233", "Kiran", CallLog.Calls.OUTGOING_TYPE, 3725, 600);
        DeviceCalls.add("9100000001", null, CallLog.Calls.INCOMING_TYPE, 65, 60);
        CallLogActivity a = TestApp.launch(CallLogActivity.class, new Intent());
        RecyclerView list = a.findViewById(R.id.my_recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("00:01:05", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.id_item_duration_txt));
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("9811122233", text(row, R.id.id_item_no_txt));
        assertEquals("01:02:05", text(row, R.id.id_item_duration_txt));

        row.findViewById(R.id.id_item_add_client_layout).performClick();
        Intent client = shadowOf(a).getNextStartedActivity();
        assertEquals(ClientEditActivity.class.getName(), client.getComponent().getClassName());
        assertEquals("call_log", client.getStringExtra("activity"));
        assertEquals("9811122233", client.getStringExtra("client_no"));
        assertEquals("Kiran", client.getStringExtra("contact_name"));

        row.findViewById(R.id.id_item_add_enquiry_layout).performClick();
        Intent enquiry = shadowOf(a).getNextStartedActivity();
        assertEquals(OrderEnquiryAddActivity.class.getName(), enquiry.getComponent().getClassName());
        assertEquals("0", enquiry.getStringExtra("Enquiryid"));
        assertEquals("call_log", enquiry.getStringExtra("function"));
        assertEquals("9811122233", enquiry.getStringExtra("client_no"));
    }
}
