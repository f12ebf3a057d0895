/*
 * Leave history response holding a grid summary list of per-category counters and a data list of
 * leave requests.
 */
package com.taldalix.scsmart.Model;

import java.util.List;

public class LeaveHistoryResp {
    public List<GridSummery> grid_summery;
    public List<Datum> data;

    /**
     * Each counter, such as All_count, Approved, Rejected and the per-type counts, is a string and
     * must be parsed before arithmetic.
     */
    public class GridSummery{
        public String All_count;
        public String SpecialL;
        public String Waitlist;
        public String CasualL;
        public String Approved;
        public String LongL;
        public String Rejected;
        public String SickL;
        public String LopL;
    }

    /**
     * One leave request, with user, type and status ids and names, dates, reason and comment.
     */
    public class Datum{
        public String leave_request_master_id;
        public String user_id;
        public String leave_request_type_id;
        public String company_id;
        public String leave_request_status_id;
        public String full_name;
        public String designation_name;
        public String from_date;
        public String to_date;
        public String comment;
        public String leave_request_status_name;
        public String leave_request_type_name;
        public String reason;
        public String status_id;
        /**
         * Difference_In_Days is a string, not a number.
         */
        public String Difference_In_Days;
        public String from_date_status_name;
        public String to_date_status_name;
        /**
         * leave_from_date_status_id and leave_to_date_status_id sit alongside
         * from_date_status_name and to_date_status_name for the same two dates.
         */
        public String leave_from_date_status_id;
        public String leave_to_date_status_id;
    }
}
