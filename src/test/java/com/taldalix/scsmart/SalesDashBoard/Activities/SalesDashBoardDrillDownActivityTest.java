package com.taldalix.scsmart.SalesDashBoard.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.taldalix.scsmart.R;
import com.taldalix.scsmart.TestApp;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SalesDashBoardDrillDownActivityTest {
    StubServer server;

    @Before public void start() throws Exception { server = TestApp.server(); }

    /** The drill-down of the chart at this position, opened with the chart's button. */
    static SalesDashBoardDrillDownActivity drillDown(int chartPos) throws Exception {
        SalesDashBoardActivity chart = SalesDashBoardActivityTest.chart(chartPos);
        chart.findViewById(R.id.drill_down_button).performClick();
        return (SalesDashBoardDrillDownActivity) TestApp.next(chart);
    }

    static RecyclerView rows(SalesDashBoardDrillDownActivity a) { return a.findViewById(R.id.drill_down_recyclerview); }

    @Test
    public void scrollingLoadsTheNextPage() throws Exception {
        SalesDashBoardDrillDownActivity a = drillDown(4);
        assertEquals("Pipeline by Created Date", a.getSupportActionBar().getTitle().toString());
        assertTrue(server.log.contains("PUT /api/Get_salesGraph_information/1/0/5"));
        RecyclerView r = rows(a);
        assertEquals(10, r.getAdapter().getItemCount());
        assertEquals("Blue Hill Stores #1", ((TextView) r.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.id_drill_down_name_txt)).getText().toString());
        r.scrollToPosition(9);
        TestApp.settle();
        assertTrue(server.log.contains("PUT /api/Get_salesGraph_information/1/1/5"));
        assertEquals(server.rows("enquiries", e -> true).size(), r.getAdapter().getItemCount());
    }

    @Test
    public void saleStageNarrowsTheOrdersAndStartsAgainAtPageZero() throws Exception {
        SalesDashBoardDrillDownActivity a = drillDown(0);
        assertEquals(server.rows("enquiries", e -> StubServer.s(e, "is_order").equals("1")).size(), rows(a).getAdapter().getItemCount());
        shadowOf(a).clickMenuItem(R.id.searchCharts);
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("All,Open,Follow-up,Closed,Lost", SalesDashBoardActivityTest.items(d.findViewById(R.id.sale_stages_auto_complete_text)));
        SalesDashBoardActivityTest.pick(d.findViewById(R.id.sale_stages_auto_complete_text), "Closed");
        server.log.clear();
        TestApp.click(d.findViewById(R.id.chart_submit_button_id));
        assertEquals("PUT /api/Get_salesGraph_information/1/0/1", server.log.get(0));
        assertEquals(server.rows("enquiries", e -> StubServer.s(e, "is_order").equals("1") && StubServer.s(e, "enquiry_status_id").equals("3")).size(),
            rows(a).getAdapter().getItemCount());
    }
}
