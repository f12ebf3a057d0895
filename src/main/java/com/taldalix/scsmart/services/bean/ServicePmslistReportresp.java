/*
 * Has the same shape as ServicePMSListResp, field for field in both Data and Report, but it is a
 * separate type. An object of one cannot be assigned or cast to the other, so values must be
 * copied across field by field. All fields are public and start as null, and the inner classes are
 * non-static, so they need an outer instance.
 */
package com.taldalix.scsmart.services.bean;

import java.util.List;

public class ServicePmslistReportresp {
    /**
     * Stays null until assigned, so null here means the list was never set, which callers should
     * treat differently from an empty list.
     */
    public List<ServicePmslistReportresp.Data> data;
    public ServicePmslistReportresp.Report pmsreportcount;

    public class Data {
        public String active_pms_count;
        public String assigned_user_id;
        public String cid;
        public String client_id;
        public String client_location;
        public String client_name;
        public String comments;
        public String created_date;
        public String created_date_pms_left;
        public String created_user_id;
        public String enquiry_id;
        public String enquiry_master_id;
        public String enquiry_status_id;
        public String enquiry_status_name;
        public String follow_up_date;
        public String full_name;
        public String last_updated_date_pms_left;
        public String pms_action_date;
        public String pms_close_date;
        public String pms_close_left;
        public String pms_count;
        public String pms_date;
        public String pms_status;
        public String pms_status_id;
        public String service_slave_id;
        public String status_id;
        public String todays_follow_up;
        public String updated_date;
    }

    public class Report {
        public String active_pms;
        public String id;
        public String pending_pms;
        public String pms_count;
        public String todays_follow_up;
    }
}
