package com.taldalix.scsmart.activity;

import java.time.LocalDate;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.taldalix.scsmart.R;
import com.taldalix.scsmart.TestApp;
import com.taldalix.scsmart.Utility.Config;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AttendanceActivityTest {
    @Before public void server() throws Exception { TestApp.server(); }

    /** Signs in, opens Home and taps the main grid's tile with this label. */
    static Activity open(String email, String password, int userId, String tile) throws Exception {
        return TestApp.tile(TestApp.home(email, password, userId), tile);
    }

    /** The shown, non-empty texts of these views in each row of the list. */
    static List<String> rows(RecyclerView list, int... ids) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            StringBuilder b = new StringBuilder();
            for (int id : ids) {
                TextView t = list.findViewHolderForAdapterPosition(i).itemView.findViewById(id);
                if (t.isShown() && t.length() > 0) b.append(b.length() > 0 ? " " : "").append(t.getText());
            }
            out.add(b.toString());
        }
        return out;
    }

    static List<String> attendance(Activity a) {
        return rows(a.findViewById(R.id.recyclerview), R.id.name, R.id.checkintime, R.id.checkouttime, R.id.hr, R.id.min);
    }

    @Test
    public void todayAndAPickedDayComeFromTheDutyRecords() throws Exception {
        Activity a = open("admin@vendor.example", "admin123", 1, "Attendance");
        assertEquals("[Mohan Manager 10:00 AM 0 0, Ravi Rep 10:00 AM 0 0]", attendance(a).toString());

        shadowOf(a).clickMenuItem(R.id.calendar);
        TestApp.date(null, LocalDate.of(2024, 5, 14));
        assertEquals("[Mohan Manager 8:30 AM 5:45 PM 9 15, Ravi Rep 9:05 AM 12:40 PM 3 35]", attendance(a).toString());

        shadowOf(a).clickMenuItem(R.id.calendar);
        TestApp.date(null, LocalDate.of(2024, 5, 15));
        assertEquals(View.VISIBLE, a.findViewById(R.id.id_no_result_img).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.recyclerview).getVisibility());
    }

    @Test
    public void unreachableServerShowsTheNoInternetState() throws Exception {
        String url = Config.LITE_URL_DEFAULT;
        Config.LITE_URL_DEFAULT = "http://127.0.0.1:1/api/";
        try {
            Activity a = TestApp.launch(AttendanceActivity.class, new Intent());
            assertEquals(View.VISIBLE, a.findViewById(R.id.txtnointernetid).getVisibility());
            assertEquals(View.GONE, a.findViewById(R.id.attendanceprogressid).getVisibility());
        } finally {
            Config.LITE_URL_DEFAULT = url;
        }
    }
}
