package com.taldalix.scsmart.activity;

import static com.taldalix.scsmart.TestApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.taldalix.scsmart.History.Activity.NewHistoryActivity;
import com.taldalix.scsmart.R;
import com.taldalix.scsmart.TestApp;
import com.taldalix.scsmart.session.SessionLite;
import java.time.Duration;
import java.time.LocalDate;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ClientsListActivityTest {
    StubServer server;

    @Before public void start() throws Exception { server = TestApp.server(); }

    /** Client 9 of the admin, updated last: an order of 6000 closed, 4000.40 paid, no follow-up. */
    public static void lakeside(StubServer s) {
        String today = LocalDate.now() + " ", before = LocalDate.now().minusDays(1) + " ";
        s.insert("clients", "client_id", StubServer.obj("client_id", "9", "company_id", "1", "client_name", "Lakeside Depot", "client_mobile_number",
            "9100000009", "assigned_user_id", "1", "created_user_id", "1", "created_date", today + "08:00:00", "lastupdate_date", today + "23:00:00"));
        s.insert("enquiries", "enquiry_id", StubServer.obj("enquiry_id", "901", "company_id", "1", "client_id", "9", "user_id", "1", "is_order", "1",
            "enquiry_status_id", "3", "grand_total", "6000", "created_date", before + "10:00:00", "follow_up_date", ""));
        s.insert("payments", "payment_id", StubServer.obj("payment_id", "901", "company_id", "1", "enquiry_id", "901", "client_id", "9", "user_id", "1",
            "amount", "4000.40", "payment_date", before + "12:00:00"));
    }

    static ClientsListActivity list(String fromwhere) throws Exception {
        return TestApp.launch(ClientsListActivity.class, new Intent(RuntimeEnvironment.getApplication(), ClientsListActivity.class)
            .putExtra("fromwhere", fromwhere).putExtra("function", ""));
    }

    static RecyclerView rows(Activity a) { return a.findViewById(R.id.id_recycler_view); }

    /** The row at pos, scrolled into view. */
    public static View holder(RecyclerView r, int pos) {
        r.scrollToPosition(pos);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return r.findViewHolderForAdapterPosition(pos).itemView;
    }

    static View row(Activity a, int pos) { return holder(rows(a), pos); }

    static Intent action(Activity a, int pos, int id) {
        row(a, pos).findViewById(R.id.id_main_layout).performClick();
        row(a, pos).findViewById(id).performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void listShowsTotalsTileCountsAndPages() throws Exception {
        lakeside(server);
        TestApp.signedIn("admin@vendor.example", "admin123", 1);
        ClientsListActivity a = list("clientscard");
        assertEquals("All 4", text(a, R.id.id_h_all_txt));
        assertEquals("Today 1", text(a, R.id.id_h_today_txt));
        assertEquals("Pending 1", text(a, R.id.id_h_pending_txt));
        assertEquals("Upcoming 1", text(a, R.id.id_h_upcomming_txt));
        assertEquals("Lakeside Depot", text(row(a, 0), R.id.id_client_name));
        assertEquals("6,000", text(row(a, 0), R.id.id_client_list_gt)); // sent as "6000.00"
        assertEquals("2,000", text(row(a, 0), R.id.id_client_list_bal));

        TestApp.click(a.findViewById(R.id.id_h_pending_txt));
        assertEquals(1, rows(a).getAdapter().getItemCount());
        assertEquals("Harbour Traders", text(row(a, 0), R.id.id_client_name));

        for (int i = 0; i < 12; i++) server.insert("clients", "client_id", StubServer.obj("company_id", "1", "client_name", "Shop " + i,
            "assigned_user_id", "1", "created_date", "2020-01-01 10:00:00", "lastupdate_date", "2020-01-01 10:00:00"));
        server.log.clear();
        TestApp.click(a.findViewById(R.id.id_h_all_txt));
        row(a, 9);
        TestApp.settle();
        assertEquals(16, rows(a).getAdapter().getItemCount());
        assertTrue(server.log.contains("PUT /api/clientenquirylist/1/1"));
    }

    @Test
    public void repSeesOnlyTheirClientsAndRowActionsOpenTheirScreens() throws Exception {
        TestApp.signedIn("rep@demo.example", "rep123", 3);
        ClientsListActivity a = list("clientscard");
        assertEquals(2, rows(a).getAdapter().getItemCount());
        assertEquals("tel:9100000002", action(a, 0, R.id.id_item_call_layout).getDataString());
        Intent edit = action(a, 0, R.id.id_item_edit_layout);
        assertEquals(ClientEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("2", edit.getStringExtra("clientid_checkin"));
        assertEquals("as_clientview", action(a, 0, R.id.id_item_view_layout).getStringExtra("function"));
        assertEquals(NewHistoryActivity.class.getName(), action(a, 0, R.id.id_item_history_layout).getComponent().getClassName());
        Intent orders = action(a, 0, R.id.id_item_order_layout);
        assertEquals("orderlist_fromclient", orders.getStringExtra("activity"));
        assertEquals("2", orders.getStringExtra("clientidpassed"));
        assertEquals("2", action(a, 0, R.id.id_item_payments_layout).getStringExtra("Clientid"));
    }

    @Test
    public void checkInAtARowOpensTheClientsDashboardWithItsTotals() throws Exception {
        lakeside(server);
        SessionLite s = TestApp.signedIn("admin@vendor.example", "admin123", 1);
        s.setDuty(true);
        ClientsListActivity a = list("checkinmenu");
        TestApp.click(row(a, 0).findViewById(R.id.id_item_check_in_layout));
        assertEquals(1, server.rows("checkins", c -> StubServer.s(c, "client_id").equals("9") && StubServer.s(c, "check_type_id").equals("5")).size());
        Activity d = TestApp.next(a);
        assertEquals(Client_checkedin_Activity.class, d.getClass());
        assertTrue(a.isFinishing());
        assertTrue(s.getClientcheckedin());
        assertEquals("9", s.getCheckedinclientid());
        assertEquals("2,000", text(d, R.id.tvbalanceamount));
    }

    @Test
    public void offDutyCheckInIsRefused() throws Exception {
        TestApp.signedIn("admin@vendor.example", "admin123", 1).setDuty(false);
        ClientsListActivity a = list("checkinmenu");
        int before = server.rows("checkins", c -> true).size();
        TestApp.click(row(a, 0).findViewById(R.id.id_item_check_in_layout));
        assertEquals("You can't check in while you are off duty", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.rows("checkins", c -> true).size());
    }
}
