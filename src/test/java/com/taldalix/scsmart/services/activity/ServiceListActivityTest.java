package com.taldalix.scsmart.services.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import com.google.gson.JsonObject;
import com.taldalix.scsmart.R;
import com.taldalix.scsmart.TestApp;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ServiceListActivityTest {
    StubServer server;

    @Before public void start() throws Exception { server = TestApp.server(); }

    /** The list as Home's "Services" opens it for the administrator. */
    static Activity open() throws Exception {
        TestApp.signedIn("admin@vendor.example", "admin123", 1);
        return TestApp.launch(ServiceListActivity.class, new Intent().putExtra("userid", "1").putExtra("activities", "2")
            .putExtra("fromdate", "").putExtra("todate", ""));
    }

    /** Client, region and type of every row (not the loading footer), scrolling through the list, which loads further pages. */
    static List<String> rows(Activity a) throws Exception {
        return TestApp.rows(a.findViewById(R.id.recyclerviewservicelists), R.id.id_txt_fullname, R.id.id_txt_region, R.id.id_txt_servicetype);
    }

    static void search(Activity a, int menu, int button, int picker, String entry) throws Exception {
        shadowOf(a).clickMenuItem(menu);
        Dialog d = ShadowDialog.getLatestDialog();
        ServiceActivityTest.pick(a, d.findViewById(picker), entry);
        TestApp.click(d.findViewById(button));
    }

    @Test
    public void servicesArePagedAndTheQuickSearchSendsItsPicks() throws Exception {
        for (int i = 0; i < 11; i++) {
            JsonObject e = server.first("enquiries", "enquiry_id", "21").deepCopy();
            e.addProperty("enquiry_id", "0");
            e.addProperty("client_id", "3");
            e.addProperty("last_updated_date", "2020-01-01 10:00:00");
            server.insert("enquiries", "enquiry_id", e);
        }
        Activity a = open();
        List<String> all = rows(a);
        assertEquals(13, all.size());
        assertEquals("[Blue Hill Stores North AMC, Harbour Traders South PERCALL, Green Valley Farm North AMC]", all.subList(0, 3).toString());
        assertEquals(true, server.log.contains("PUT /api/ServicesLists/1/1"));

        search(a, R.id.ordersearchitem, R.id.btsearch, R.id.statuslayout, "Follow-up");
        assertEquals("[Harbour Traders South PERCALL]", rows(a).toString());
    }

    @Test
    public void aServiceWithNoUserStillShowsItsRegionAndType() throws Exception {
        server.first("enquiries", "enquiry_id", "22").addProperty("user_id", "");
        assertEquals("Harbour Traders South PERCALL", rows(open()).get(1));
    }

    @Test
    public void theAdvancedSearchFiltersByRegionAndNoUnpickedDropdown() throws Exception {
        Activity a = open();
        search(a, R.id.advancedsearchid, R.id.id_add_btn, R.id.regionlayout, "South");
        assertEquals("[Harbour Traders South PERCALL]", rows(a).toString());
    }
}
