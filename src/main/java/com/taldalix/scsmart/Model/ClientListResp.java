package com.taldalix.scsmart.Model;

import java.util.List;

/**
 * Client list response split into three lists: grid counters, summary text and the client rows
 * themselves.
 */
public class ClientListResp {
    public List<GridData> grid_data;
    public List<Summary> summary;
    public List<Datum> data;

    /**
     * Counters are strings; parse them before doing arithmetic or comparisons.
     */
    public class GridData{
        public String pending_count;
        public String all_count;
        public String today_count;
        public String upcoming_count;
    }

    /**
     * Like GridData and Datum, a non-static inner class that needs an enclosing ClientListResp
     * instance to create in Java code.
     */
    public class Summary{
        public String summary;
    }

    /**
     * One client row; enquiry totals and money values such as grand_total and balance are strings.
     */
    public class Datum{
        public String total_enq;
        public String lastfollow_up_date;
        public String lastupdate_date;
        public String grand_total;
        public String closed_enq;
        public String balance;
        public String client_id;
        public String client_name;
        public String client_location;
        public String client_mobile_number;
    }
}
