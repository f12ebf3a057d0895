package com.taldalix.scsmart.Charts.Activities;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import com.google.gson.JsonObject;
import com.highsoft.highcharts.common.hichartsclasses.HIOptions;
import com.highsoft.highcharts.common.hichartsclasses.HISeries;
import com.highsoft.highcharts.core.HIChartView;
import com.taldalix.scsmart.R;
import com.taldalix.scsmart.SalesDashBoard.Activities.SalesDashBoardActivityTest;
import com.taldalix.scsmart.SalesDashBoard.Activities.SalesDashBoardListActivityTest;
import com.taldalix.scsmart.TestApp;
import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ChartsMainActivityTest {
    StubServer server;

    @Before public void start() throws Exception { server = TestApp.server(); }

    /** Each series' total over the months, by name. */
    static Map<String, Double> totals(Activity a) {
        HIOptions o = ((HIChartView) a.findViewById(R.id.chartViewId)).getOptions();
        Map<String, Double> m = new TreeMap<>();
        for (HISeries s : o.getSeries()) {
            double t = 0;
            for (Object v : s.getData()) t += (Float) v;
            m.put(s.getName(), Math.round(t * 10) / 10.0);
        }
        return m;
    }

    /** The server's amounts of a table, in thousands, for one user's records that pass the test. */
    double sum(String table, String amount, String user, Predicate<JsonObject> which) {
        double t = 0;
        for (JsonObject o : server.rows(table, o -> StubServer.s(o, "user_id").equals(user) && which.test(o)))
            t += Double.parseDouble(StubServer.s(o, amount)) / 1000;
        return Math.round(t * 10) / 10.0;
    }

    @Test
    public void drawerOpensTheChartAndTheUserFilterNarrowsIt() throws Exception {
        ChartsMainActivity a = (ChartsMainActivity) SalesDashBoardListActivityTest.drawer("Charts");
        assertEquals(13, ((HIChartView) a.findViewById(R.id.chartViewId)).getOptions().getXAxis().get(0).getCategories().size());
        assertEquals("[Enquiry, Order, Payment]", new ArrayList<>(totals(a).keySet()).toString());

        SalesDashBoardActivityTest.pick(a.findViewById(R.id.chart_user_spinner_id), "Mohan Manager");
        TestApp.click(a.findViewById(R.id.chart_submit_button_id));
        Map<String, Double> t = totals(a);
        assertEquals(sum("enquiries", "grand_total", "2", e -> StubServer.s(e, "is_order").equals("0")), t.get("Enquiry"), 0);
        assertEquals(sum("enquiries", "grand_total", "2", e -> StubServer.s(e, "is_order").equals("1")), t.get("Order"), 0);
        assertEquals(sum("payments", "amount", "2", p -> true), t.get("Payment"), 0);
    }
}
