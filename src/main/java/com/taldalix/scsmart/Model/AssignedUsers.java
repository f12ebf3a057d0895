/*
 * One user record for assignment lists, with every value held as a string except the boolean
 * isChecked; it has no methods, so all values come from whoever fills the fields.
 */
package com.taldalix.scsmart.Model;

public class AssignedUsers {

    public String user_id;
    public String company_id;
    public String full_name;
    public String role;
    public String designation;
    public String status_id;
    /**
     * The only non-string field; it is false on each new instance until set.
     */
    public boolean isChecked;

    public String region_id;
    public String branch_id;
    public String user_code;
    public String email;
    public String contact;
    public String created_date;
    public String created_user_id;
    public String last_updated_date;
    public String last_updated_user_id;
    public String user_logo;
    public String password;
    public String dprt_id;
    public String user_dd_1;
    public String user_dd_2;
    public String text_box_1;
    public String text_box_2;
    public String otp;
    public String otp_updated_date;
    public String otp_status;
    public String default_region_id;
    public String enable_mail_report;
    public String reporting;
    public String mobile_fcm_token;
    public String mobile_fcm_time;
    public String web_fcm_token;
    public String web_fcm_time;

}
