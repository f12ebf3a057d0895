/*
 * Enquiry list filter and sort criteria with every list-style filter flattened into a single
 * string and two mode flags held as ints. Its only constructor takes all nineteen values, so no
 * instance exists without each field being supplied.
 */
package com.taldalix.scsmart.Model;

public class EnquiryListBodyRetrofit {
    public String S_Login_User_ID;
    public String S_FromDate;
    public String S_ToDate;
    public String S_CustromerCompany;
    /**
     * S_region, S_assigned, S_enquirystatus and S_SearchHWC are single strings here, where
     * EnquiryListBody uses lists.
     */
    public String S_region;
    public String S_assigned;
    public String S_enquirystatus;
    public String S_comment;
    /**
     * S_DateRangeMode and S_today_followup_list are ints, where EnquiryListBody uses strings.
     */
    public int S_DateRangeMode;
    public int S_today_followup_list;
    public String S_Updated_Sort_By;
    public String S_FollowUpDate_Sort_By;
    public String S_FollowUpDate;
    public String save_search_sort_code;
    public String sort_type;
    public String S_ORDERBY;
    public String S_ClosureDate_Sort_By;
    public String S_SearchHWC;
    public String client_id_enq_list;

    /**
     * Parameters are positional and follow a different order from the field declarations, and most
     * are Strings, so two swapped String arguments still compile and end up in the wrong fields;
     * likewise the two adjacent ints S_DateRangeMode and S_today_followup_list can be swapped
     * without an error. Each of the 19 fields is assigned once, so an argument passed as null
     * stays null.
     */
    public EnquiryListBodyRetrofit(
            String S_CustromerCompany,
            String S_Login_User_ID,
            String S_comment,
            String S_FollowUpDate,
            String S_FollowUpDate_Sort_By,
            String S_ORDERBY,
            String S_Updated_Sort_By,
            String S_ClosureDate_Sort_By,
            int S_DateRangeMode,
            int S_today_followup_list,
            String client_id_enq_list,
            String S_FromDate,
            String S_ToDate,
            String S_region,
            String S_assigned,
            String S_enquirystatus,
            String save_search_sort_code,
            String sort_type,
            String S_SearchHWC){
        this.S_CustromerCompany = S_CustromerCompany;
        this.S_Login_User_ID = S_Login_User_ID;
        this.S_comment = S_comment;
        this.S_FollowUpDate = S_FollowUpDate;
        this.S_FollowUpDate_Sort_By = S_FollowUpDate_Sort_By;
        this.S_ORDERBY = S_ORDERBY;
        this.S_Updated_Sort_By = S_Updated_Sort_By;
        this.S_ClosureDate_Sort_By = S_ClosureDate_Sort_By;
        this.S_DateRangeMode = S_DateRangeMode;
        this.S_today_followup_list = S_today_followup_list;
        this.client_id_enq_list = client_id_enq_list;
        this.S_FromDate = S_FromDate;
        this.S_ToDate = S_ToDate;
        this.S_region = S_region;
        this.S_assigned = S_assigned;
        this.S_enquirystatus = S_enquirystatus;
        this.save_search_sort_code = save_search_sort_code;
        this.sort_type = sort_type;
        this.S_SearchHWC = S_SearchHWC;
    }
}
