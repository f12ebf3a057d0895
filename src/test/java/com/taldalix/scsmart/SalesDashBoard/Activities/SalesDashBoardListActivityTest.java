package com.taldalix.scsmart.SalesDashBoard.Activities;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.highsoft.highcharts.core.HIChartView;
import com.taldalix.scsmart.R;
import com.taldalix.scsmart.TestApp;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SalesDashBoardListActivityTest {
    @Before public void start() throws Exception { TestApp.server(); }

    /** Taps the drawer's Report entry with this label, as the user would. */
    public static Activity drawer(String label) throws Exception {
        return TestApp.drawer(TestApp.home("admin@vendor.example", "admin123", 1), label);
    }

    @Test
    public void drawerListsTheChartsAndATapOpensThatChart() throws Exception {
        SalesDashBoardListActivity l = (SalesDashBoardListActivity) drawer("Sales DashBoard");
        RecyclerView r = l.findViewById(R.id.sales_chart_list_recycler_id);
        assertEquals(8, r.getAdapter().getItemCount());
        TextView row = r.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.id_chart_title_txt);
        assertEquals("Top 5 Accounts With Pipeline", row.getText().toString());
        row.performClick();
        SalesDashBoardActivity chart = (SalesDashBoardActivity) TestApp.next(l);
        assertEquals(3, chart.getIntent().getIntExtra("chartClickPos", -1));
        assertEquals("Top 5 Accounts With Pipeline", chart.getSupportActionBar().getTitle().toString());
        assertEquals("Blue Hill Stores", ((HIChartView) chart.findViewById(R.id.chartViewId)).getOptions().getSeries().get(0).getName());
    }
}
