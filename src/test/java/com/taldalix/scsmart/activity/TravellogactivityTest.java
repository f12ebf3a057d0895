package com.taldalix.scsmart.activity;

import java.time.LocalDate;
import static com.taldalix.scsmart.TestApp.click;
import static com.taldalix.scsmart.TestApp.menu;
import static com.taldalix.scsmart.activity.AttendanceActivityTest.open;
import static com.taldalix.scsmart.activity.AttendanceActivityTest.rows;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.taldalix.scsmart.R;
import com.taldalix.scsmart.TestApp;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class TravellogactivityTest {
    StubServer server;

    @Before public void start() throws Exception { server = TestApp.server(); }

    static List<String> log(Activity a) {
        return rows(a.findViewById(R.id.recyclerview), R.id.tvuser, R.id.checkname, R.id.systemdatetime, R.id.txtdistanceid);
    }

    static List<String> summary(Activity a) {
        return rows(a.findViewById(R.id.id_summary_recycler_view), R.id.id_log_type_in_txt, R.id.id_log_type_out_txt, R.id.id_log_distance_out_txt);
    }

    static RecyclerView.ViewHolder holder(Activity a, int list, int pos) {
        return ((RecyclerView) a.findViewById(list)).findViewHolderForAdapterPosition(pos);
    }

    static void saveDistance(String km) throws Exception {
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.travellog_distance_id)).setText(km);
        click(d.findViewById(R.id.travellog_save_btn));
    }

    @Test
    public void homeTileShowsTodaysCheckInsOfTheTeamAndTheirPairs() throws Exception {
        Activity a = open("admin@vendor.example", "admin123", 1, "Travel Log");
        assertEquals("[Mohan Manager Duty On 10.00 AM 0 Km, Ravi Rep Duty On 10.00 AM 0 Km]", log(a).toString());
        assertEquals("[Duty On, Duty On]", summary(a).toString());
    }

    @Test
    public void theFilterDialogShowsTheChosenUsersDays() throws Exception {
        Activity a = open("admin@vendor.example", "admin123", 1, "Travel Log");
        menu(a, R.id.travelsearchitem);
        Dialog filter = ShadowDialog.getLatestDialog();
        TestApp.pickRow(filter.findViewById(R.id.idassigneduserlayout), R.id.id_recycler_view_client, 2, R.id.txtfullname);
        TestApp.date(filter.findViewById(R.id.fromdatelayout), LocalDate.of(2024, 5, 14));
        TestApp.date(filter.findViewById(R.id.todatelayout), LocalDate.of(2024, 5, 14));
        click(filter.findViewById(R.id.id_search_apply_btn));

        assertEquals("[Ravi Rep Duty On 09.05 AM 0 Km, Ravi Rep Client Check In 09.40 AM 4.2 Km, Ravi Rep Client Check Out 11.10 AM 0 Km, "
            + "Ravi Rep Duty Off 12.40 PM 6.5 Km]", log(a).toString());
        assertEquals("[Duty On Duty Off 6.5, Client Check In Client Check Out 0]", summary(a).toString());
    }

    @Test
    public void editingADistanceSavesItOnThatRecord() throws Exception {
        Activity a = open("admin@vendor.example", "admin123", 1, "Travel Log");
        click(holder(a, R.id.recyclerview, 1).itemView.findViewById(R.id.id_distance_edit_layout));
        saveDistance("7.5");
        assertEquals("7.5", StubServer.s(server.first("checkins", "check_in_out_id", "101"), "edited_distance"));
        assertEquals("Ravi Rep Duty On 10.00 AM 7.5 Km", log(a).get(1));

        click(holder(a, R.id.id_summary_recycler_view, 0).itemView.findViewById(R.id.id_distance_edit_in_img));
        saveDistance("2");
        assertEquals("2", StubServer.s(server.first("checkins", "check_in_out_id", "102"), "edited_distance"));
    }
}
