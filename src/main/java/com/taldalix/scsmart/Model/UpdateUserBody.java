/*
 * Plain holder of twenty-four public string fields and no methods; even ids and flags are strings,
 * so callers convert numbers themselves.
 */
package com.taldalix.scsmart.Model;

public class UpdateUserBody {

    public String company_id, branch_id, user_code, role,
    reporting, region_id, designation, dprt_id, text_box_1,text_box_2,
    full_name, email, user_dd_1, user_dd_2, user_logo, img_upload_data, contact, contact_email, enable_mail_report,user_id;

    public String type,password,confirmpassword,otp_status;
}
