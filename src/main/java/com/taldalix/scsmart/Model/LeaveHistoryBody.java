/*
 * Leave history filter: a date range, a user, leave type and status ids, and a grid selector, all
 * as strings.
 */
package com.taldalix.scsmart.Model;

public class LeaveHistoryBody {

    public String from_date;
    public String to_date;
    public String user_id;
    public String leave_request_type_id;
    public String leave_request_status_id;
    public String search_grid;
}
