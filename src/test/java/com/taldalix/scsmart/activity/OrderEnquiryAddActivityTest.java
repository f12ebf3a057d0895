package com.taldalix.scsmart.activity;

import static com.taldalix.scsmart.TestApp.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import com.taldalix.scsmart.R;
import com.taldalix.scsmart.TestApp;
import com.taldalix.scsmart.Utility.Utils;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class OrderEnquiryAddActivityTest {
    StubServer server;

    @Before public void start() throws Exception {
        server = TestApp.server();
        OrderadvancedsearchActivityTest.seedOnly(server);
        TestApp.signedIn("admin@vendor.example", "admin123", 1);
    }

    /** Picks the first row the dialog that view opens lists. */
    static void pick(OrderEnquiryAddActivity a, int opener, int list) throws Exception {
        TestApp.click(a.findViewById(opener));
        Dialog d = ShadowDialog.getLatestDialog();
        TestApp.click(((RecyclerView) d.findViewById(list)).getChildAt(0));
    }

    JsonObject newest() { return TestApp.last(server, "enquiries"); }

    @Test
    public void newOrderFromHomeIsSavedAndListed() throws Exception {
        Utils.getInstance().setOrderSelected(true);
        OrderEnquiryAddActivity a = TestApp.launch(OrderEnquiryAddActivity.class, new Intent().putExtra("Enquiryid", "0")
            .putExtra("activity", "order").putExtra("function", ""));
        assertEquals("Add Order", a.getSupportActionBar().getTitle());
        pick(a, R.id.id_enq_add_client, R.id.clientrecyclerinsidedialogid);
        assertEquals("Blue Hill Stores 9100000001", text(a, R.id.id_enq_add_client) + " " + text(a, R.id.id_enq_add_mobile));
        pick(a, R.id.id_enq_add_product, R.id.productrecyclerinsidedialogid);
        RecyclerView lines = a.findViewById(R.id.id_enq_add_recycler);
        TestApp.click(lines.getChildAt(0).findViewById(R.id.tvinc));
        assertEquals("Total ( 1 items ): 9000.00", text(a, R.id.id_enq_add_total));

        a.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
        TestApp.settle();
        JsonObject e = newest();
        assertEquals("1 1 1 9000", StubServer.s(e, "is_order") + " " + StubServer.s(e, "client_id") + " " + StubServer.s(e, "user_id")
            + " " + Math.round(Double.parseDouble(StubServer.s(e, "grand_total"))));
        List<JsonObject> line = server.rows("enquiry_products", p -> StubServer.s(p, "enquiry_id").equals(StubServer.s(e, "enquiry_id")));
        assertEquals("Water Pump 1HP 2 1372.88", StubServer.s(line.get(0), "product") + " " + StubServer.s(line.get(0), "quantity")
            + " " + StubServer.s(line.get(0), "TaxAmount"));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals("orderlist", next.getStringExtra("activity"));
        OrderadvancedsearchActivity list = TestApp.launch(OrderEnquiryListActivity.class, next);
        assertEquals("Blue Hill Stores 9000.00", OrderadvancedsearchActivityTest.rows(list, R.id.balance).get(0));
        assertEquals(3, ((RecyclerView) list.findViewById(R.id.id_recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void editFromTheListChangesTheRecordAndKeepsItsType() throws Exception {
        Utils.getInstance().setOrderSelected(true);
        OrderEnquiryAddActivity a = TestApp.launch(OrderEnquiryAddActivity.class, new Intent().putExtra("Enquiryid", "1")
            .putExtra("activity", "enquirylist").putExtra("clientname_checkin", "Blue Hill Stores").putExtra("function", "AdvancedSearch"));
        assertEquals("Edit Enquiry", a.getSupportActionBar().getTitle());
        assertEquals("Total ( 1 items ): 9000.00", text(a, R.id.id_enq_add_total));
        RecyclerView lines = a.findViewById(R.id.id_enq_add_recycler);
        TestApp.click(lines.getChildAt(0).findViewById(R.id.tvinc));
        a.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
        TestApp.settle();
        JsonObject e = server.first("enquiries", "enquiry_id", "1");
        assertEquals("0 1 3 13500", StubServer.s(e, "is_order") + " " + StubServer.s(e, "enquiry_status_id") + " " + StubServer.s(e, "user_id")
            + " " + Math.round(Double.parseDouble(StubServer.s(e, "grand_total"))));
        assertEquals(1, server.rows("enquiry_products", p -> StubServer.s(p, "enquiry_id").equals("1")).size());
        assertEquals(4, server.rows("enquiries", r -> !StubServer.s(r, "enq_type_id").equals("2")).size());
    }

    @Test
    public void enquiryFromTheCallLogAddsTheUnknownCallerAsClient() throws Exception {
        OrderEnquiryAddActivity a = TestApp.launch(OrderEnquiryAddActivity.class, new Intent().putExtra("Enquiryid", "0")
            .putExtra("activity", "enquiry").putExtra("function", "call_log").putExtra("client_no", "9555000111")
            .putExtra("contact_name", "New Caller"));
        a.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
        TestApp.settle();
        assertEquals(null, shadowOf(a).getNextStartedActivity());
        pick(a, R.id.id_enq_add_product, R.id.productrecyclerinsidedialogid);
        a.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
        TestApp.settle();
        JsonObject c = server.first("clients", "client_mobile_number", "9555000111");
        assertEquals("New Caller", StubServer.s(c, "client_name"));
        assertEquals(StubServer.s(c, "client_id"), StubServer.s(newest(), "client_id"));
    }

    @Test
    public void orderFromACheckedInClientIsAnOrderAndGoesBackToTheClient() throws Exception {
        Client_checkedin_Activity client = TestApp.launch(Client_checkedin_Activity.class, new Intent().putExtra("clientidiscoming", "2")
            .putExtra("clientnameiscoming", "Harbour Traders").putExtra("function", "as_clientview"));
        client.findViewById(R.id.addordercardid).performClick();
        OrderEnquiryAddActivity a = (OrderEnquiryAddActivity) TestApp.next(client);
        assertEquals("Add Order Harbour Traders", a.getSupportActionBar().getTitle() + " " + text(a, R.id.id_enq_add_client));
        pick(a, R.id.id_enq_add_product, R.id.productrecyclerinsidedialogid);
        a.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
        TestApp.settle();
        assertEquals("1 2", StubServer.s(newest(), "is_order") + " " + StubServer.s(newest(), "client_id"));
        Intent back = shadowOf(a).getNextStartedActivity();
        assertEquals(Client_checkedin_Activity.class.getName() + " 2", back.getComponent().getClassName() + " " + back.getStringExtra("clientidiscoming"));
    }
}
