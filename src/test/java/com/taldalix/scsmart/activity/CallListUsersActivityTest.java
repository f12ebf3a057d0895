package com.taldalix.scsmart.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.taldalix.scsmart.R;
import com.taldalix.scsmart.TestApp;
import java.time.LocalDate;
import java.util.Collections;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CallListUsersActivityTest {
    StubServer server;
    final String today = LocalDate.now().toString();

    @Before public void start() throws Exception {
        server = TestApp.server();
        TestApp.signedIn("admin@vendor.example", "admin123", 1);
    }

    CallListUsersActivity open() throws Exception {
        return TestApp.launch(CallListUsersActivity.class, new Intent().putExtra("activity", "Call Report")
            .putExtra("company_id", "1").putExtra("branch_id", "1"));
    }

    static String row(RecyclerView list, int pos, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(pos).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void callCountsPerUserForTodayAndAUserOpensTheirCalls() throws Exception {
        CallListUsersActivity a = open();
        RecyclerView list = a.findViewById(R.id.call_list_user_recycler_view_id);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Asha Admin", row(list, 0, R.id.user_name_text_box_id));
        assertEquals("2", row(list, 0, R.id.user_count_text_box_id));
        assertEquals("Ravi Rep", row(list, 1, R.id.user_name_text_box_id));

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        CallReportActivity calls = (CallReportActivity) TestApp.next(a);
        assertEquals("3", calls.getIntent().getStringExtra("user_id"));
        assertEquals(today, calls.getIntent().getStringExtra("from_date"));
        RecyclerView callList = calls.findViewById(R.id.id_recycler_view);
        assertEquals(1, callList.getAdapter().getItemCount());
        assertEquals("Harbour Traders", row(callList, 0, R.id.id_item_client_name_txt));
    }

    @Test
    public void scrollingAppendsTheNextPageAndANewFromDateStartsAgainAtTheFirst() throws Exception {
        for (int i = 10; i < 21; i++) {
            server.insert("users", "user_id", StubServer.obj("user_id", "" + i, "company_id", "1", "full_name", "User " + i,
                "role", "3", "reporting_user_id", "1"));
            server.insert("call_logs", "call_log_id", StubServer.obj("company_id", "1", "user_id", "" + i, "call_number", "98000000" + i,
                "call_type_id", "2", "call_date_time", today + " 09:00:00"));
        }
        CallListUsersActivity a = open();
        RecyclerView list = a.findViewById(R.id.call_list_user_recycler_view_id);
        list.scrollToPosition(9);
        TestApp.settle();
        assertEquals(13, list.getAdapter().getItemCount());
        String calls = "GET /api/m.getCallLogReportingBased/1/1/" + today + "/" + today + "/";
        assertEquals(1, Collections.frequency(server.log, calls + "0/1"));
        assertEquals(1, Collections.frequency(server.log, calls + "1/1"));

        LocalDate from = LocalDate.now().minusDays(5);
        TestApp.date(a.findViewById(R.id.callList_from_edit_text), from);
        list.scrollToPosition(0);
        TestApp.settle();
        assertTrue(server.log.contains("GET /api/m.getCallLogReportingBased/1/1/" + from + "/" + today + "/0/1"));
        assertEquals("3", row(list, 0, R.id.user_count_text_box_id));
        assertEquals("Mohan Manager", row(list, 1, R.id.user_name_text_box_id));
    }
}
