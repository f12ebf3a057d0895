/*
 * Pairs a summary of counts, pmsreportcount, with a list of Data entries for individual records.
 * Every value, including IDs, counts and dates, is a String, so callers must parse numbers and
 * dates themselves. Data and Report are non-static inner classes, so creating one in Java code
 * needs an outer instance.
 */
package com.taldalix.scsmart.services.bean;

import java.util.List;

public class ServiceAdvancedlistresp {

    /**
     * Unlike ServiceFollowuplistresp.Report, this Report has percall_count and no id field, so the
     * two types cannot be swapped for each other.
     */
    public Report pmsreportcount;
    public List<Data> data;

    public class Data{

        public String enquiry_id;
        public String enquiry_master_id;
        public String client_id;
        public String service_slave_id;
        public String assigned_user_id;
        public String status_id;
        public String enquiry_status_id;

        public String created_date;
        public String updated_date;
        public String pms_status;
        public String pms_count;
        public String active_pms_count;
        public String todays_follow_up;
        public String pms_status_id;
        public String pms_date;

        public String client_name;
        public String enquiry_status_name;

        public String full_name;

        public String comments;

        public String client_email;
        public String client_mobile_number;
        public String client_location;
        public String cid;

        public String branch_id;
        public String branch_name;
        public String region_id;
        public String region_name;

        public String service_type_id;

        public String pms_action_date;
        public String pms_close_date;
        public String pms_close_left;
        public String created_user_id;

        public String pms_assigned_user_id;
        public String created_date_pms_left;
        public String last_updated_date_pms_left;

        public String follow_up_date;

    }

    public class Report{

        public String pms_count;
        public String active_pms;
        public String pending_pms;
        public String percall_count;
        public String todays_follow_up;
    }
}
