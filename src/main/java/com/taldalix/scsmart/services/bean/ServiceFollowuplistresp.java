/*
 * Has the same overall shape as ServiceAdvancedlistresp, a pmsreportcount summary plus a list of
 * Data entries. Its Data is narrower, without the contact, branch and region fields, and its
 * Report has id in place of percall_count. The types are separate, so moving values between them
 * means copying field by field.
 */
package com.taldalix.scsmart.services.bean;

import java.util.List;

public class ServiceFollowuplistresp {
    /**
     * Neither field has an initializer, so each is null until assigned.
     */
    public Report pmsreportcount;
    public List<Data> data;

    public class Data{

        public String enquiry_id;
        public String client_id;
        public String enquiry_master_id;
        public String service_slave_id;
        public String assigned_user_id;
        public String created_user_id;

        public String created_date;
        public String updated_date;
        public String pms_action_date;
        public String pms_close_date;

        public String pms_status;
        public String pms_status_id;
        public String pms_count;
        public String active_pms_count;
        public String todays_follow_up;
        public String pms_date;

        public String client_name;
        public String enquiry_status_name;
        public String enquiry_status_id;
        public String full_name;
        public String comments;
        public String client_location;

        public String cid;
        public String status_id;

        public String pms_close_left;
        public String created_date_pms_left;
        public String last_updated_date_pms_left;

        public String follow_up_date;
    }

    public class Report{

        public String pms_count;
        public String active_pms;
        public String pending_pms;
        public String todays_follow_up;
        public String id;
    }
}
