/*
 * Models a nested response: aging and period String values at the top level, plus three lists
 * whose elements are inner classes. One inner class holds a single total string, one a single
 * summary string, and one a wide data record of client, amount, status and date fields. The class
 * has no constructors or methods, so every field is public, starts as null and is filled only by
 * code that writes to it.
 */
package com.taldalix.scsmart.services.bean;

import java.util.List;

public class ServiceListResp {
    public String aging_date_left_closed;
    public String closed;
    public String month;
    public String month_aging;
    public String month_aging_sum;
    public String quarter;
    public String quater_aging;
    public String quater_aging_sum;
    public String tdyclosure;
    public String week;
    public String week_aging;
    public String week_aging_sum;
    /**
     * These lists stay null until assigned, so callers must check for null before iterating. A
     * null list and an empty list are different states.
     */
    public List<ServiceListResp.data> data;
    public List<ServiceListResp.total> total;
    public List<ServiceListResp.summary> summary;

    /**
     * These are non-static inner classes, so creating one outside a ServiceListResp method needs
     * an enclosing instance, as in resp.new total(). Each instance keeps a hidden reference to
     * that outer object.
     */
    public class total {
        public String total;
    }
    public class summary {
        public String summary;
    }
    /**
     * Every value is kept as a String, including amounts such as grand_total and
     * discount_percentage and dates such as sale_date. Arithmetic or comparison therefore needs
     * explicit parsing, and a null or non-numeric value fails at that point rather than here.
     */
    public class data {
        public String DiscountType;
        public String Unopened_enquiry;
        public String advance;
        public String aging_date_left;
        public String assigned_user_id;
        public String balance;
        public String branch_id;
        public String branch_name;
        public String budget_id;
        public String budget_value;
        public String client_email;
        public String client_id;
        public String client_location;
        public String client_mobile_number;
        public String client_name;
        public String comment_name;
        public String comment_types_id;
        public String comments;
        public String company_id;
        public String created_date;
        public String created_user_id;
        public String currency_id;
        public String currency_shortform;
        public String currency_symbol;
        public String discount;
        public String discount_percentage;
        public String drop_down_1;
        public String drop_down_2;
        public String drop_down_3;
        public String drop_down_4;
        public String enq_type_id;
        public String enquiry_id;
        public String enquiry_status_id;
        public String enquiry_status_master_id;
        public String enquiry_status_name;
        public String expected_closure;
        public String expected_closure_left;
        public String follow_up_date;
        public String follow_up_date_left;
        public String full_name;
        public String grand_total;
        public String in_quot_count;
        public String innvoice_id;
        public String last_updated_date;
        public String last_updated_date_left;
        public String last_updated_user_id;
        public String pms_edit_flag;
        public String priority_id;
        public String region_id;
        public String region_name;
        public String returned;
        public String roundof;
        public String sale_date;
        public String sale_date_left;
        public String service_end_date;
        public String service_no_pms;
        public String service_start_date;
        public String service_type_id;
        public String source_id;
        public String source_name;
        public String status_id;
        public String substatus;
        public String substatus_name;
        public String tag_users_json;
        public String text_box_1;
        public String text_box_2;
        public String text_box_3;
        public String text_box_4;
        public String total;
        public String total_enq;
        public String total_products;
        public String total_sale_value;
        public String total_tax;
        public String updated_user;
        public String whatsapp_linked;
    }
}
