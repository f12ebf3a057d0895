/*
 * Enquiry list filter and sort criteria; region, assignee, status and the S_SearchHWC filter are
 * untyped Object lists, while every other field is a string.
 */
package com.taldalix.scsmart.Model;

import java.util.List;

public class EnquiryListBody {
    public String S_Login_User_ID;
    public String S_FromDate;
    public String S_ToDate;
    public String S_CustromerCompany;
    /**
     * These lists default to null; EnquiryListBodyRetrofit holds the same filters as single
     * strings.
     */
    public List<Object> S_region;
    public List<Object> S_assigned;
    public List<Object> S_enquirystatus;
    public String S_comment;
    public String S_DateRangeMode;
    public String S_today_followup_list;
    public String S_Updated_Sort_By;
    public String S_FollowUpDate_Sort_By;
    public String S_FollowUpDate;
    public String save_search_sort_code;
    public String sort_type;
    public String S_ORDERBY;
    public String S_ClosureDate_Sort_By;
    public List<Object> S_SearchHWC;
    public String client_id_enq_list;

}
