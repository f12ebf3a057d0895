package com.taldalix.scsmart.SalesDashBoard.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.taldalix.scsmart.R;
import com.taldalix.scsmart.TestApp;
import java.time.LocalDate;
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
        assertEquals(server.rows("enquiries", e -> !StubServer.s(e, "enq_type_id").equals("2")).size(), r.getAdapter().getItemCount());
    }

    @Test
    public void aDateSearchReplacesTheRowsThoughTheListMovesBeforeTheAnswer() throws Exception {
        SalesDashBoardDrillDownActivity a = drillDown(4);
        RecyclerView r = rows(a);
        r.scrollToPosition(9);
        TestApp.settle();
        r.scrollToPosition(r.getAdapter().getItemCount() - 1);
        TestApp.settle();
        shadowOf(a).clickMenuItem(R.id.searchCharts);
        Dialog d = ShadowDialog.getLatestDialog();
        TestApp.date(d.findViewById(R.id.chart_from_date_txt_id), LocalDate.now().minusDays(30));
        d.findViewById(R.id.chart_submit_button_id).performClick();
        r.scrollBy(0, -1); // the list moves before the answer to page 0 arrives: the listener asks for page 1
        TestApp.settle();
        assertEquals(4, r.getAdapter().getItemCount()); // enquiries 1 to 4, created in the last 30 days
    }

    @Test
    public void saleStageNarrowsTheOrdersAndStartsAgainAtPageZero() throws Exception {
        SalesDashBoardDrillDownActivity a = drillDown(0);
        assertEquals(server.rows("enquiries", e -> StubServer.s(e, "is_order").equals("1") && StubServer.s(e, "enquiry_status_id").equals("3")).size(),
            rows(a).getAdapter().getItemCount()); // Closed Won: the won orders only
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
