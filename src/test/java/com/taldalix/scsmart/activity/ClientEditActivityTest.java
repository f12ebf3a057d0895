package com.taldalix.scsmart.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import com.google.gson.JsonObject;
import com.taldalix.scsmart.R;
import com.taldalix.scsmart.TestApp;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ClientEditActivityTest {
    StubServer server;

    @Before public void start() throws Exception { server = TestApp.server(); }

    static ClientEditActivity edit(String activity, boolean isEdit, String... extras) throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ClientEditActivity.class).putExtra("activity", activity).putExtra("function", "");
        for (int k = 0; k < extras.length; k += 2) i.putExtra(extras[k], extras[k + 1]);
        return TestApp.launch(ClientEditActivity.class, i.putExtra("is_edit", isEdit));
    }

    static void type(ClientEditActivity a, int id, String text) { ((EditText) a.findViewById(id)).setText(text); }

    static void save(ClientEditActivity a) throws Exception { TestApp.click(a.findViewById(R.id.id_client_edit_save)); }

    @Test
    public void addedClientIsStoredAndShowsInTheList() throws Exception {
        TestApp.signedIn("rep@demo.example", "rep123", 3);
        ClientEditActivity a = edit("main", false);
        ((Spinner) a.findViewById(R.id.id_client_edit_type)).setSelection(1);
        type(a, R.id.id_client_edit_name, "Lakeview Mart");
        type(a, R.id.id_client_edit_mobile, "9100000077");
        save(a);
        assertTrue(a.isFinishing());
        JsonObject c = server.first("clients", "client_mobile_number", "9100000077");
        assertEquals("2", StubServer.s(c, "client_type_id"));
        assertEquals("3", StubServer.s(c, "assigned_user_id"));
        ClientsListActivity list = ClientsListActivityTest.list("clientscard");
        assertEquals(3, ClientsListActivityTest.rows(list).getAdapter().getItemCount());
        assertEquals("Lakeview Mart", TestApp.text(ClientsListActivityTest.row(list, 0), R.id.id_client_name));
    }

    @Test
    public void numberOfAnotherClientIsRefused() throws Exception {
        TestApp.signedIn("rep@demo.example", "rep123", 3);
        ClientEditActivity a = edit("call_report", false, "client_no", "9100000001");
        type(a, R.id.id_client_edit_name, "Blue Hill Annex");
        save(a);
        assertEquals("Mobile number already exists (Blue Hill Stores)", ShadowToast.getTextOfLatestToast());
        assertFalse(server.log.contains("PUT /api/Saveclient"));
        assertFalse(a.isFinishing());
    }

    @Test
    public void editFromTheClientDashboardSavesAndReturnsToIt() throws Exception {
        TestApp.signedIn("rep@demo.example", "rep123", 3).setDuty(true);
        ClientEditActivity a = edit("editclientfrom_checkin", true, "clientid_checkin", "1", "clientname_checkin", "Blue Hill Stores");
        assertEquals("9100000001", ((EditText) a.findViewById(R.id.id_client_edit_mobile)).getText().toString());
        type(a, R.id.id_client_edit_location, "Hilltown Square");
        save(a);
        assertEquals("Hilltown Square", StubServer.s(server.first("clients", "client_id", "1"), "client_location"));
        assertEquals(3, server.rows("clients", c -> true).size());
        Intent back = shadowOf(a).getNextStartedActivity();
        assertEquals(Client_checkedin_Activity.class.getName(), back.getComponent().getClassName());
        assertEquals("1", back.getStringExtra("clientidiscoming"));
    }
}
