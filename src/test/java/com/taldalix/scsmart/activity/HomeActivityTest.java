package com.taldalix.scsmart.activity;

import static com.taldalix.scsmart.TestApp.groups;
import static com.taldalix.scsmart.TestApp.home;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.widget.ExpandableListView;
import android.widget.Switch;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import com.taldalix.scsmart.R;
import com.taldalix.scsmart.TestApp;
import com.taldalix.scsmart.session.SessionLite;
import device.DeviceLocation;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    StubServer server;

    @Before public void start() throws Exception { server = TestApp.server(); }

    static int tiles(HomeActivity h, int id) {
        return ((RecyclerView) h.findViewById(id)).getAdapter().getItemCount();
    }

    static String summary(HomeActivity h, int row) {
        RecyclerView r = h.findViewById(R.id.id_recycler_view_s);
        return ((TextView) r.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.id_item_main_sum_c)).getText().toString();
    }

    @Test
    public void menusFollowTheUsersPermissions() throws Exception {
        HomeActivity admin = home("admin@vendor.example", "admin123", 1);
        assertEquals("[Client, Enquiry, Order, Calls, Report, Service, Settings, Notifications]", groups(admin).toString());
        assertEquals(14, tiles(admin, R.id.id_recycler_view));

        HomeActivity rep = home("rep@demo.example", "rep123", 3);
        assertEquals("[Client, Enquiry, Report, Settings, Notifications]", groups(rep).toString());
        assertEquals(8, tiles(rep, R.id.id_recycler_view));
        assertEquals(9, tiles(rep, R.id.id_recycler_view_m));
    }

    @Test
    public void refusedLoginRefreshReturnsToLogin() throws Exception {
        HomeActivity h = home("rep@demo.example", "changed-elsewhere", 3);
        assertEquals(LoginActivity.class.getName(), shadowOf(h).getNextStartedActivity().getComponent().getClassName());
        assertFalse(new SessionLite(h).isLoggedin());
    }

    @Test
    public void summaryTilesFollowThePeriodButtons() throws Exception {
        HomeActivity h = home("admin@vendor.example", "admin123", 1);
        assertEquals("3", summary(h, 3)); // new clients this quarter
        TestApp.click(h.findViewById(R.id.id_dwmq_day_btn));
        assertEquals("1", summary(h, 3)); // new clients today
        assertTrue(server.log.contains("GET /api/getcounts/1/1/1"));
    }

    @Test
    public void drawerEntriesAndTilesOpenTheirScreens() throws Exception {
        HomeActivity h = home("admin@vendor.example", "admin123", 1);
        ExpandableListView list = h.findViewById(R.id.expandable_list_view);
        list.getExpandableListAdapter().getChildView(0, 1, false, null, list).findViewById(R.id.child_name_id).performClick();
        Intent i = shadowOf(h).getNextStartedActivity();
        assertEquals(ClientsListActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("clientscard", i.getStringExtra("fromwhere"));

        RecyclerView small = h.findViewById(R.id.id_recycler_view_m);
        RecyclerView.ViewHolder todo = small.findViewHolderForAdapterPosition(6);
        assertEquals("ToDo", ((TextView) todo.itemView.findViewById(R.id.id_main_menu_name_txt)).getText().toString());
        todo.itemView.findViewById(R.id.id_main_menu_name_card).performClick();
        assertEquals(TodoDetActivity.class.getName(), shadowOf(h).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void goingOnDutySendsTheLocationAndTheServersStateShows() throws Exception {
        DeviceLocation.fix(LocationManager.GPS_PROVIDER, 12.97, 77.59);
        HomeActivity h = home("admin@vendor.example", "admin123", 1);
        ((Switch) h.findViewById(R.id.switchForActionBar)).setChecked(true);
        TestApp.click(ShadowDialog.getLatestDialog().findViewById(R.id.id_stop_duty_yes));
        List<JsonObject> sent = server.rows("checkins", c -> StubServer.s(c, "user_id").equals("1"));
        JsonObject in = sent.get(sent.size() - 1);
        assertEquals("1", StubServer.s(in, "check_type_id"));
        assertEquals("12.97", StubServer.s(in, "lat"));
        assertEquals("1", StubServer.s(server.first("users", "user_id", "1"), "on_duty"));
        assertEquals("On duty", ((TextView) h.findViewById(R.id.dutyStatusTextView)).getText().toString());
    }

    @Test
    public void aRefusedDutyToggleLeavesTheNextToggleWorking() throws Exception {
        HomeActivity h = home("admin@vendor.example", "admin123", 1);
        Switch s = h.findViewById(R.id.switchForActionBar);
        new SessionLite(h).setgeneralcheckin(true);
        s.setChecked(true); // refused: a general check-in is open
        new SessionLite(h).setgeneralcheckin(false);
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        s.setChecked(true); // refused: no location permission
        assertFalse(s.isChecked());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        s.setChecked(true);
        assertEquals("Start Duty", TestApp.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.id_stop_duty_txt));
    }

    @Test
    public void logOutClearsTheSessionAndOpensLoginOnce() throws Exception {
        HomeActivity h = home("admin@vendor.example", "admin123", 1);
        h.findViewById(R.id.nav_header_logout_text_box).performClick();
        TestApp.click(((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(LoginActivity.class.getName(), shadowOf(h).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(h).getNextStartedActivity());
        assertFalse(new SessionLite(h).isLoggedin());
        assertTrue(server.log.contains("GET /api/mobileTokenRemove/1/1"));
    }

    @Test
    public void errorLogReachesTheServer() throws Exception {
        home("rep@demo.example", "rep123", 3);
        JsonObject e = server.rows("error_log", r -> true).get(0);
        assertEquals("HomeActivity onCreate", StubServer.s(e, "module"));
        assertEquals("3", StubServer.s(e, "user_id"));
    }
}
