package com.taldalix.scsmart.activity;

import static com.taldalix.scsmart.TestApp.click;
import static com.taldalix.scsmart.TestApp.menu;
import static com.taldalix.scsmart.activity.AttendanceActivityTest.open;
import static com.taldalix.scsmart.activity.AttendanceActivityTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import com.taldalix.scsmart.R;
import com.taldalix.scsmart.TestApp;
import java.time.LocalDate;
import java.util.List;
import java.util.TimeZone;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AddleaveActivityTest {
    StubServer server;

    @Before public void start() throws Exception { server = TestApp.server(); }

    static String counts(Activity a) {
        return ((TextView) a.findViewById(R.id.id_todo_heading_waiting)).getText() + " " + ((TextView) a.findViewById(R.id.id_todo_heading_approved)).getText()
            + " " + ((TextView) a.findViewById(R.id.id_todo_heading_rejected)).getText() + " " + ((TextView) a.findViewById(R.id.id_todo_heading_all)).getText();
    }

    static List<String> leaves(Activity a) {
        return rows(a.findViewById(R.id.id_recycler_view), R.id.id_leave_days, R.id.id_leave_status);
    }

    static View row(Activity a, int pos, int id) {
        return ((RecyclerView) a.findViewById(R.id.id_recycler_view)).findViewHolderForAdapterPosition(pos).itemView.findViewById(id);
    }

    @Test
    public void tabsAndTheUserFilterCountAndListTheRequests() throws Exception {
        Activity a = open("admin@vendor.example", "admin123", 1, "Leaves");
        assertEquals("2 1 1 4", counts(a));
        assertEquals("[2.0 Days Waiting, 0.5 Day Waiting]", leaves(a).toString());
        assertEquals("Mohan Manager", ((TextView) row(a, 1, R.id.id_leave_app_name)).getText().toString());

        click(a.findViewById(R.id.id_todo_layout_approved));
        assertEquals("[1.0 Day Approved]", leaves(a).toString());

        menu(a, R.id.id_action_search);
        Dialog users = ShadowDialog.getLatestDialog();
        RecyclerView list = users.findViewById(R.id.id_recycler_view);
        click(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.id_item_list_txt));
        assertEquals("1 0 0 1", counts(a));
        assertEquals("[0.5 Day Waiting]", leaves(a).toString());

        menu(a, R.id.id_action_all);
        assertEquals("2 1 1 4", counts(a));
    }

    @Test
    public void aRowShowsTheApplicantsDesignationAndTheLeaveType() throws Exception {
        Activity a = open("admin@vendor.example", "admin123", 1, "Leaves");
        assertEquals("Area Manager", ((TextView) row(a, 1, R.id.id_leave_app_desig)).getText().toString());
        assertEquals("Special Leave", ((TextView) row(a, 1, R.id.id_leave_type_b)).getText().toString());
    }

    @Test
    public void recycledRowsShowAgainAndMoreRowsLoadOnScroll() throws Exception {
        server.insert("users", "user_id", StubServer.obj("user_id", "0", "company_id", "1", "full_name", "Tara Trainee", "role", "3",
            "reporting_user_id", "3", "flags", new String[0]));
        JsonObject leave = server.first("leaves", "leave_request_master_id", "4").deepCopy();
        leave.addProperty("leave_request_master_id", "0");
        leave.addProperty("user_id", "4");
        server.insert("leaves", "leave_request_master_id", leave);
        Activity a = open("rep@demo.example", "rep123", 3, "Leaves");
        assertEquals(View.GONE, row(a, 0, R.id.id_item_leave_main_layout).getVisibility()); // no designation
        click(a.findViewById(R.id.id_todo_layout_approved));
        assertEquals(View.VISIBLE, row(a, 0, R.id.id_item_leave_main_layout).getVisibility());

        for (int i = 0; i < 10; i++) {
            leave = leave.deepCopy();
            leave.addProperty("leave_request_master_id", "0");
            server.insert("leaves", "leave_request_master_id", leave);
        }
        click(a.findViewById(R.id.id_todo_layout_waiting));
        RecyclerView list = a.findViewById(R.id.id_recycler_view);
        list.scrollToPosition(9);
        TestApp.settle();
        assertEquals(12, list.getAdapter().getItemCount());
        assertEquals("12 1 1 14", counts(a));
        assertTrue(server.log.contains("PUT /api/getLeaveRequestbyId/1/3/1"));
    }

    @Test
    public void aRepsRequestWaitsAndNotifiesTheManager() throws Exception {
        Activity a = open("rep@demo.example", "rep123", 3, "Leaves");
        assertEquals("1 1 1 3", counts(a));
        menu(a, R.id.action_add);
        assertEquals(View.GONE, a.findViewById(R.id.linearLayout62).getVisibility());
        ((Spinner) a.findViewById(R.id.sptypespinner)).setSelection(1);
        ((Spinner) a.findViewById(R.id.spfromstatusspinner)).setSelection(2);
        ((EditText) a.findViewById(R.id.edreason)).setText("Dentist");
        TestApp.settle();
        assertEquals("0.5", ((TextView) a.findViewById(R.id.tvtotaldays)).getText().toString());
        menu(a, R.id.action_save);

        JsonObject l = TestApp.last(server, "leaves");
        assertEquals(LocalDate.now() + " 3 2 1 0.5 Dentist", StubServer.s(l, "from_date") + " " + StubServer.s(l, "user_id") + " "
            + StubServer.s(l, "leave_request_type_id") + " " + StubServer.s(l, "leave_request_status_id") + " "
            + StubServer.s(l, "Difference_In_Days") + " " + StubServer.s(l, "reason"));
        JsonObject n = TestApp.last(server, "notifications");
        assertEquals("2 9", StubServer.s(n, "user_id") + " " + StubServer.s(n, "module_id"));
        assertEquals("2 1 1 4", counts(a));
        assertEquals(View.VISIBLE, a.findViewById(R.id.id_leave_history_layout).getVisibility());

        click(row(a, 0, R.id.id_leave_list_edit));
        assertEquals(View.GONE, a.findViewById(R.id.linearLayout62).getVisibility());
    }

    @Test
    public void aRangeOverTheClockChangeCountsEveryDay() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/London"));
        try {
            Activity a = open("rep@demo.example", "rep123", 3, "Leaves");
            menu(a, R.id.action_add);
            TestApp.date(a.findViewById(R.id.tvfromdate), LocalDate.of(2024, 3, 30));
            TestApp.date(a.findViewById(R.id.tvtodate), LocalDate.of(2024, 4, 1));
            assertEquals("3.0", ((TextView) a.findViewById(R.id.tvtotaldays)).getText().toString());
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void aManagerApprovesByEditingAndTheCountsMove() throws Exception {
        Activity a = open("manager@demo.example", "manager123", 2, "Leaves");
        click(row(a, 0, R.id.id_leave_list_edit));
        assertEquals(View.VISIBLE, a.findViewById(R.id.linearLayout62).getVisibility());
        assertEquals("2.0", ((TextView) a.findViewById(R.id.tvtotaldays)).getText().toString());
        ((Spinner) a.findViewById(R.id.spleavestatusspinner)).setSelection(1);
        TestApp.settle();
        menu(a, R.id.action_save);

        assertEquals("1 2 1 4", counts(a));
        JsonObject l = server.first("leaves", "leave_request_master_id", "4");
        assertEquals("2 2.0 3", StubServer.s(l, "leave_request_status_id") + " " + StubServer.s(l, "Difference_In_Days") + " "
            + StubServer.s(l, "created_user_id"));
    }
}
