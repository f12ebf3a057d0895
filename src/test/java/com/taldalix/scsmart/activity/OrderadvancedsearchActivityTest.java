package com.taldalix.scsmart.activity;

import static com.taldalix.scsmart.TestApp.text;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.taldalix.scsmart.R;
import com.taldalix.scsmart.TestApp;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class OrderadvancedsearchActivityTest {
    StubServer server;

    @Before public void start() throws Exception {
        server = TestApp.server();
        seedOnly(server);
        TestApp.signedIn("admin@vendor.example", "admin123", 1);
    }

    /** Keeps the enquiries, orders and payments of seed.json alone, so other areas' records leave the totals as written here. */
    static void seedOnly(StubServer s) {
        for (String table : new String[] {"enquiries", "payments"}) {
            com.google.gson.JsonArray t = s.table(table);
            for (int i = t.size() - 1; i >= 0; i--) {
                String id = StubServer.s(t.get(i).getAsJsonObject(), table.equals("payments") ? "payment_id" : "enquiry_id");
                if (Integer.parseInt(id) > (table.equals("payments") ? 1 : 4)) t.remove(i);
            }
        }
    }

    static OrderadvancedsearchActivity list(String activity, String clientId) throws Exception {
        return TestApp.launch(OrderadvancedsearchActivity.class, new Intent().putExtra("activity", activity)
            .putExtra("function", "").putExtra("clientidpassed", clientId));
    }

    /** Each row's client name and the text of one of its views. */
    static List<String> rows(OrderadvancedsearchActivity a, int id) {
        RecyclerView rv = a.findViewById(R.id.id_recycler_view);
        List<String> l = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            l.add(((TextView) rv.getChildAt(i).findViewById(R.id.clientcompanyordersid)).getText() + " "
                + ((TextView) rv.getChildAt(i).findViewById(id)).getText());
        }
        return l;
    }

    @Test
    public void enquiryListTabsCountsSearchAndPaging() throws Exception {
        OrderadvancedsearchActivity a = list("enquirylist", null);
        assertEquals("Enquiry List", a.getSupportActionBar().getTitle());
        assertEquals("[Blue Hill Stores 9000.00, Harbour Traders 2400.00]", rows(a, R.id.ordergrandtotalid).toString());
        assertEquals("All - 2 Today - 0 Upcoming - 1 Pending - 1", text(a, R.id.id_h_all_txt) + " " + text(a, R.id.id_h_today_txt)
            + " " + text(a, R.id.id_h_upcomming_txt) + " " + text(a, R.id.id_h_pending_txt));
        TestApp.click(a.findViewById(R.id.id_h_pending_txt));
        assertEquals("[Harbour Traders Follow-up]", rows(a, R.id.orderstatusid).toString());

        EditText query = (EditText) ((MaterialSearchView) a.findViewById(R.id.ordermaterialsearchviewid)).getChildAt(0);
        query.setText("blue");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestApp.settle();
        assertEquals("[Blue Hill Stores Open]", rows(a, R.id.orderstatusid).toString());

        for (int i = 0; i < 12; i++) {
            server.insert("enquiries", "enquiry_id", StubServer.obj("company_id", "1", "client_id", "3", "user_id", "2", "is_order", "0",
                "enquiry_status_id", "1", "grand_total", "100", "created_date", "2020-01-01 10:00:00", "last_updated_date", "2020-01-01 10:00:00",
                "follow_up_date", "2020-01-02 10:00:00"));
        }
        a = list("enquirylist", null);
        RecyclerView rv = a.findViewById(R.id.id_recycler_view);
        assertEquals(10, rv.getAdapter().getItemCount());
        rv.scrollToPosition(9);
        TestApp.settle();
        assertEquals(14, rv.getAdapter().getItemCount());
        assertEquals("All - 14 Pending - 13", text(a, R.id.id_h_all_txt) + " " + text(a, R.id.id_h_pending_txt));
    }

    @Test
    public void aLargeGrandTotalKeepsItsCents() throws Exception {
        server.first("enquiries", "enquiry_id", "1").addProperty("grand_total", "1234567.89");
        assertEquals("[Blue Hill Stores 1234567.89, Harbour Traders 2400.00]", rows(list("enquirylist", null), R.id.ordergrandtotalid).toString());
    }

    @Test
    public void orderListOfOneClientShowsItsBalance() throws Exception {
        OrderadvancedsearchActivity a = list("orderlist_fromcheckin", "3");
        assertEquals("Order List", a.getSupportActionBar().getTitle());
        assertEquals("[Green Valley Farm 2000.00]", rows(a, R.id.balance).toString());
        assertEquals("[Blue Hill Stores 13500.00, Green Valley Farm 2000.00]", rows(list("orderlist", null), R.id.balance).toString());
    }

    @Test
    public void filterDialogNarrowsAndSortsTheList() throws Exception {
        OrderadvancedsearchActivity a = list("enquirylist", null);
        a.onOptionsItemSelected(new RoboMenuItem(R.id.advancedsearchid));
        Dialog d = ShadowDialog.getLatestDialog();
        Spinner sort = d.findViewById(R.id.spsortby);
        assertEquals("Select", sort.getItemAtPosition(0));
        ((Spinner) d.findViewById(R.id.spregion)).setSelection(2);
        TestApp.click(d.findViewById(R.id.id_search_apply_btn));
        assertEquals("[Harbour Traders Follow-up]", rows(a, R.id.orderstatusid).toString());

        ((Spinner) d.findViewById(R.id.spregion)).setSelection(0);
        sort.setSelection(2);
        d.findViewById(R.id.ascradiobutton).performClick();
        TestApp.click(d.findViewById(R.id.id_search_apply_btn));
        assertEquals("[Harbour Traders Follow-up, Blue Hill Stores Open]", rows(a, R.id.orderstatusid).toString());

        ((Spinner) d.findViewById(R.id.spstatus)).setSelection(1);
        ((Spinner) d.findViewById(R.id.spassigneduser)).setSelection(2);
        TestApp.click(d.findViewById(R.id.id_search_apply_btn));
        assertEquals("[]", rows(a, R.id.orderstatusid).toString());
        assertEquals(android.view.View.VISIBLE, a.findViewById(R.id.id_no_result_img).getVisibility());
    }

    @Test
    public void notificationOpensTheEnquiryListAndMarksItRead() throws Exception {
        OrderadvancedsearchActivity a = TestApp.launch(OrderEnquiryListActivity.class, new Intent().putExtra("activity", "enquirylist")
            .putExtra("function", "").putExtra("flag", "0").putExtra("notificationid", "1"));
        assertEquals(2, rows(a, R.id.orderstatusid).size());
        assertEquals(true, server.log.contains("GET /api/updateFCM/1/1"));
    }
}
