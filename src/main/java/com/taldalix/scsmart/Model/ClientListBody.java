/*
 * Filter and sort criteria for a client list request: text, date and follow-up filters,
 * multi-select region, assignee and client-type lists, and sort options.
 */
package com.taldalix.scsmart.Model;

import java.util.List;

public class ClientListBody {
    /**
     * S_grid_search and S_client_day_wise are ints and default to 0 when unset, while every String
     * and List field defaults to null.
     */
    public int S_grid_search;
    public String S_CustromerCompany;
    public String S_comment;
    public List<String> S_region;
    public List<String> S_assigned;
    public String S_FromDate;
    public String S_ToDate;
    public String S_FollowUpDate;
    public List<String> S_Client_type;
    public String S_Updated_Sort_By;
    public String S_FollowUpDate_Sort_By;
    public String S_ORDERBY;
    public String S_enquirystatus;
    public String company_id;
    public String login_user_id;
    public String sort_type;
    public String S_email;
    public String save_search_sort_code;
    /**
     * Both dynamic dropdown lists are untyped Object lists, so their element shape is not fixed
     * here.
     */
    public List<Object> dynamicdd1;
    public List<Object> dynamicdd2;
    public int S_client_day_wise;
}
