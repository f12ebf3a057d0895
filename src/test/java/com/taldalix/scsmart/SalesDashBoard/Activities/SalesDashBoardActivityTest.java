package com.taldalix.scsmart.SalesDashBoard.Activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import com.highsoft.highcharts.common.hichartsclasses.HIOptions;
import com.highsoft.highcharts.common.hichartsclasses.HISeries;
import com.highsoft.highcharts.core.HIChartView;
import com.taldalix.scsmart.R;
import com.taldalix.scsmart.TestApp;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.temporal.ChronoUnit;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SalesDashBoardActivityTest {
    StubServer server;

    @Before public void start() throws Exception { server = TestApp.server(); }

    /** The chart screen at this position, opened after Home as the app does. */
    static SalesDashBoardActivity chart(int pos) throws Exception {
        TestApp.home("admin@vendor.example", "admin123", 1);
        return TestApp.launch(SalesDashBoardActivity.class, new Intent().putExtra("chartClickPos", pos));
    }

    static HIOptions options(SalesDashBoardActivity a, int view) {
        return ((HIChartView) a.findViewById(view)).getOptions();
    }

    /** Opens the dropdown and taps the entry with this text. */
    public static void pick(AutoCompleteTextView v, String text) throws Exception {
        v.performClick();
        ListAdapter a = v.getAdapter();
        int pos = 0;
        while (!a.getItem(pos).equals(text)) pos++;
        v.setText(text, false);
        v.getOnItemClickListener().onItemClick(null, v, pos, pos);
        TestApp.settle();
    }

    static String items(AutoCompleteTextView v) {
        ListAdapter a = v.getAdapter();
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < a.getCount(); i++) b.append(a.getItem(i)).append(i + 1 < a.getCount() ? "," : "");
        return b.toString();
    }

    @Test
    public void searchSendsTheChosenUserRegionBranchAndDates() throws Exception {
        SalesDashBoardActivity a = chart(4);
        shadowOf(a).clickMenuItem(R.id.searchCharts);
        Dialog d = ShadowDialog.getLatestDialog();
        pick(d.findViewById(R.id.chart_user_spinner_id), "Ravi Rep");
        pick(d.findViewById(R.id.chart_region_spinner_id), "South");
        assertEquals("All,Bayside", items(d.findViewById(R.id.chart_branch_spinner_id)));
        pick(d.findViewById(R.id.chart_branch_spinner_id), "Bayside");
        LocalDate from = LocalDate.now().minusDays(250);
        TestApp.date(d.findViewById(R.id.chart_from_date_txt_id), from);
        TestApp.click(d.findViewById(R.id.chart_submit_button_id));

        HIOptions o = options(a, R.id.chartViewId);
        YearMonth first = YearMonth.from(from);
        assertEquals(first.until(YearMonth.now(), ChronoUnit.MONTHS) + 1, o.getXAxis().get(0).getCategories().size());
        assertEquals(1, o.getSeries().size()); // Ravi's enquiries at Bayside; the order is older than the from date
        HISeries enquiries = o.getSeries().get(0);
        assertEquals("Enquiry", enquiries.getName());
        assertEquals(5f, enquiries.getData().get((int) first.until(YearMonth.from(LocalDate.now().minusDays(200)), ChronoUnit.MONTHS)));
        assertEquals(2.4f, enquiries.getData().get((int) first.until(YearMonth.from(LocalDate.now().minusDays(5)), ChronoUnit.MONTHS)));
        assertEquals(View.VISIBLE, a.findViewById(R.id.drill_down_button).getVisibility());

        pick(d.findViewById(R.id.chart_region_spinner_id), "North");
        assertEquals("All,Hilltown", items(d.findViewById(R.id.chart_branch_spinner_id)));
        assertEquals("", ((AutoCompleteTextView) d.findViewById(R.id.chart_branch_spinner_id)).getText().toString());
    }

    @Test
    public void lostCountsStandUnderTheirOwnLabels() throws Exception {
        HIOptions o = options(chart(6), R.id.chartViewId);
        assertEquals(Arrays.asList("Enquiry Lost", "Order Lost"), o.getXAxis().get(0).getCategories());
        Object[] enq = (Object[]) o.getSeries().get(0).getData().get(0), order = (Object[]) o.getSeries().get(0).getData().get(1);
        assertEquals((float) server.rows("enquiries", e -> StubServer.s(e, "enquiry_status_id").equals("4") && StubServer.s(e, "is_order").equals("0")).size(), enq[1]);
        assertEquals((float) server.rows("enquiries", e -> StubServer.s(e, "enquiry_status_id").equals("4") && StubServer.s(e, "is_order").equals("1")).size(), order[1]);
        assertEquals("Order Lost", order[0]);
    }

    @Test
    public void funnelAndAverageDealTakeTheirOwnShapes() throws Exception {
        SalesDashBoardActivity funnel = chart(2);
        assertEquals(View.GONE, funnel.findViewById(R.id.chartViewId).getVisibility());
        assertEquals(View.VISIBLE, funnel.findViewById(R.id.funnelChartViewId).getVisibility());
        HIOptions f = options(funnel, R.id.funnelChartViewId);
        assertEquals("funnel", f.getChart().getType());
        assertEquals(Arrays.asList("Open", server.rows("enquiries", e -> StubServer.s(e, "enquiry_status_id").equals("1") && !StubServer.s(e, "enq_type_id").equals("2")).size()),
            f.getSeries().get(0).getData().get(0));

        HIOptions avg = options(chart(7), R.id.chartViewId);
        assertEquals(Arrays.asList("Ravi Rep", "Mohan Manager", "Asha Admin"), avg.getXAxis().get(0).getCategories());
        assertEquals(11.88f, ((Object[]) avg.getSeries().get(0).getData().get(0))[1]); // (13.5 + 9.6 + 18 + 6.4) / 4 thousand
    }
}
