package com.taldalix.scsmart.Model;

/**
 * One element of the login reply: the user's session values and the company's feature switches.
 */
public class LoginResponse {
    public boolean APP_UPDATE, CHECKIN_OUT, ERROR_LOG, LEAVE_APPROVE, TODO_TYPE_GENERAL, TODO_TYPE_TARGET,
    add_client, call_track, gps_track, edit_client, edit_enquiry, edit_order, new_enquiry, new_order,
    notification_status, on_off_duty, stock_status, sub_todo, target_module_status, view_report,
    view_user_manag_status, vw_client, vw_enquiry, vw_order, vw_service;
    public String GEN_QUOT_description, todo_app_version_playstore, todo_app_version_drive, business_nature_id,
    region_id, branch_id, role, role_name, region_name, settings_pricing_types_id, email, password,
    company_full_name, full_name;
    public int GEN_QUOT_status, user_id, company_id;
}
