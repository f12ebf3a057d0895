package com.taldalix.scsmart.services.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.taldalix.scsmart.R;
import com.taldalix.scsmart.TestApp;
import java.time.LocalDate;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UserReportActivityTest {
    @Before public void start() throws Exception { TestApp.server(); }

    /** Name, services, visits, pending, closed and average delay of every row. */
    static List<String> rows(Activity a) throws Exception {
        return TestApp.rows(a.findViewById(R.id.recyclerviewusersreportlist), R.id.id_txt_fullname, R.id.id_txt_service, R.id.id_txt_pmscount,
            R.id.id_txt_pmspending, R.id.id_txt_pmsclosed, R.id.id_txt_avgactiontime);
    }

    @Test
    public void countsFollowTheRangeRegionAndBranchAndOpenTheirServices() throws Exception {
        TestApp.signedIn("admin@vendor.example", "admin123", 1);
        Activity a = TestApp.launch(UserReportActivity.class, new Intent());
        assertEquals("[Asha Admin 0 1 0 0 0, Mohan Manager 0 0 0 0 0, Ravi Rep 0 0 0 0 0]", rows(a).toString());
        TestApp.click(a.findViewById(R.id.id_report_quarterly_layout));
        assertEquals("[Asha Admin 1 2 0 1 0.5, Mohan Manager 1 1 1 0 0, Ravi Rep 0 0 0 0 0]", rows(a).toString());

        shadowOf(a).clickMenuItem(R.id.advancedsearchid);
        Dialog d = ShadowDialog.getLatestDialog();
        ServiceActivityTest.pick(a, d.findViewById(R.id.regionlayout), "South");
        ServiceActivityTest.pick(a, d.findViewById(R.id.branchlayout), "Bayside");
        TestApp.date(d.findViewById(R.id.fromdatelayout), LocalDate.now().minusDays(30));
        TestApp.date(d.findViewById(R.id.todatelayout), LocalDate.now());
        TestApp.click(d.findViewById(R.id.id_add_btn));
        assertEquals("[Ravi Rep 0 0 0 0 0]", rows(a).toString());

        shadowOf(a).clickMenuItem(R.id.advancedsearchid);
        ServiceActivityTest.pick(a, d.findViewById(R.id.regionlayout), "North");
        ServiceActivityTest.pick(a, d.findViewById(R.id.branchlayout), "Hilltown");
        TestApp.click(d.findViewById(R.id.id_add_btn));
        assertEquals("[Asha Admin 1 2 0 1 0.5, Mohan Manager 1 1 1 0 0]", rows(a).toString());
        ((RecyclerView) a.findViewById(R.id.recyclerviewusersreportlist)).scrollToPosition(0);
        TestApp.settle();
        ((RecyclerView) a.findViewById(R.id.recyclerviewusersreportlist)).findViewHolderForAdapterPosition(0).itemView
            .findViewById(R.id.id_imgservice).performClick();
        Activity list = TestApp.next(a);
        assertEquals("Blue Hill Stores", ((TextView) ((RecyclerView) list.findViewById(R.id.recyclerviewservicelists))
            .findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.id_txt_fullname)).getText().toString());
    }

    @Test
    public void anotherRegionDropsTheBranchPickedInTheFirst() throws Exception {
        TestApp.signedIn("admin@vendor.example", "admin123", 1);
        Activity a = TestApp.launch(UserReportActivity.class, new Intent());
        shadowOf(a).clickMenuItem(R.id.advancedsearchid);
        Dialog d = ShadowDialog.getLatestDialog();
        ServiceActivityTest.pick(a, d.findViewById(R.id.regionlayout), "South");
        ServiceActivityTest.pick(a, d.findViewById(R.id.branchlayout), "Bayside");
        ServiceActivityTest.pick(a, d.findViewById(R.id.regionlayout), "North");
        TestApp.click(d.findViewById(R.id.id_add_btn));
        assertEquals("[Asha Admin 1 2 0 1 0.5, Mohan Manager 1 1 1 0 0]", rows(a).toString());
    }
}
