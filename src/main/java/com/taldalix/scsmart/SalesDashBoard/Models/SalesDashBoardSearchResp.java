package com.taldalix.scsmart.SalesDashBoard.Models;

import java.util.ArrayList;
import java.util.List;

/**
 * Chart data for the sales dashboard; each series list holds values aligned with month.
 */
public class SalesDashBoardSearchResp {
    public ArrayList<String> month;
    public List<String> salesOwners, avg_deal_size;
    public List<SeriesData> g_data, pipeline_Closed_data, top_Client_data, pipeline_data, activity_data;
    public String order_lost, enq_lost;
    public List<FunnelData> funnel_data;
    public List<OrderStatus> order_status;
    public List<CompletedOrderStatus> completed_order_status;
    public ArrayList<DrillDownData> drilldown_gdata;

    public static class SeriesData {
        public String name, color;
        public List<String> data;
    }

    public static class FunnelData {
        public String name, y;
    }

    public static class OrderStatus {
        public String status_id, name;
    }

    public static class CompletedOrderStatus {
        public String status_id, name;
    }

    public static class DrillDownData {
        public String name;
        public List<String> data;
    }
}
