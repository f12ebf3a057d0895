/*
 * Supplies one row of UserReportAdapter; counts arrive as text, and "0" hides the matching icons.
 */
package com.taldalix.scsmart.services.bean;

public class ReportListResp {
    public String user_id;
    public String full_name;
    public String serviceCount;
    public String pmscount;
    public String clientCount;
    public String pmsdelay_avg;

    public String pendingpms;
    public String pmsclosed;
}
