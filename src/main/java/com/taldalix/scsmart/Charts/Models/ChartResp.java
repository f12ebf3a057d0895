package com.taldalix.scsmart.Charts.Models;

import com.taldalix.scsmart.SalesDashBoard.Models.SalesDashBoardSearchResp;

import java.util.ArrayList;
import java.util.List;

/**
 * Column chart data: one series per g_data entry, values aligned with month.
 */
public class ChartResp {
    public ArrayList<String> month;
    public List<SalesDashBoardSearchResp.SeriesData> g_data;
}
