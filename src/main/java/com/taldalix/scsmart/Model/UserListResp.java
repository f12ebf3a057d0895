/*
 * Plain holder of twenty-four public string fields with no methods, keeping ids and their display
 * names side by side, such as branch_id with branch_name.
 */
package com.taldalix.scsmart.Model;

public class UserListResp {
    public String user_id, full_name, email, contact, user_dd_1, user_dd_2, user_logo, reporting, branch_id,
    text_box_1, text_box_2, role, region_id, designation, password, branch_name, region_name;
    public String designation_name,reporting_user_name,role_name,enable_mail_report,user_code;
    public String logo_uuid;
    public String otp_status;
}
