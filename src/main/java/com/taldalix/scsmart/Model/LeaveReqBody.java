/*
 * Leave request payload with user, type, status, date range, reason, day difference and start and
 * end date status ids, all as strings.
 */
package com.taldalix.scsmart.Model;

public class LeaveReqBody {

    public String leave_request_master_id;
    public String company_id;
    public String user_id;
    public String leave_request_type_id;
    public String leave_request_status_id;
    public String created_user_id;
    public String comment;
    public String status_id;
    public String from_date;
    public String to_date;
    public String reason;
    public String lid;
    /**
     * Difference_In_Days is sent as a string, not computed by this class from from_date and
     * to_date.
     */
    public String Difference_In_Days;
    public String leave_from_date_status_id;
    public String leave_to_date_status_id;
}
