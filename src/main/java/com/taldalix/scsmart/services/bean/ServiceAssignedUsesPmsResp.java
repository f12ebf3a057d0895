/*
 * Describes one user record as public String fields plus an isChecked flag. Its field set matches
 * ServiceAssigneduserpercallResp exactly, yet the two are separate types, so values must be copied
 * field by field between them.
 */
package com.taldalix.scsmart.services.bean;

public class ServiceAssignedUsesPmsResp {
    public String user_id;
    public String company_id;
    public String role;
    public String full_name;
    public String email;
    public String contact;
    public String designation;
    public String password;
    public String user_code;
    public String dprt_id;
    public String default_region_id;
    public String reporting;
    public String region_id;
    public String branch_id;
    public String enable_mail_report;
    public String user_dd_1;
    public String user_dd_2;
    public String user_logo;
    public String text_box_1;
    public String text_box_2;
    public String status_id;
    public String created_user_id;
    public String created_date;
    public String last_updated_user_id;
    public String last_updated_date;
    public String web_fcm_token;
    public String web_fcm_time;
    public String mobile_fcm_token;
    public String mobile_fcm_time;
    public String otp;
    public String otp_status;
    public String otp_updated_date;

    /**
     * The only field that is not a String: a primitive boolean that starts false on each new
     * instance and cannot be null.
     */
    public boolean isChecked;
}
