/*
 * Holds list-search filters: four lists, String fields for dates, sorting and text boxes, and ints
 * for drop_down_1 to 8, S_DateRangeMode and S_today_followup_list.
 */
package com.taldalix.scsmart.services.bean;

import java.util.List;

public class ServiceListBody {

    public List<String> S_assigned;
    public List<String> S_enquirystatus;
    public List<String> S_region;
    /**
     * S_SearchHWC is a List<Object>, so its elements have no declared type.
     */
    public List<Object> S_SearchHWC;

    public String S_FromDate;
    public String S_ToDate;
    public String S_Login_User_ID;
    public String S_CustromerCompany;
    public String S_FollowUpDate;
    public String S_FollowUpDate_Sort_By;
    public String S_Updated_Sort_By;
    public String S_Invoice;
    public String S_ClosureDate_Sort_By;
    public String S_ORDERBY;

    public String text_box_1;
    public String text_box_2;
    public String text_box_3;
    public String text_box_4;

    public String text_box_5;
    public String text_box_6;
    public String text_box_7;
    public String text_box_8;

    /**
     * The int fields default to 0 and cannot be null, so an unset drop-down looks the same as an
     * explicit 0, while unset String fields stay null.
     */
    public int drop_down_1;
    public int drop_down_2;
    public int drop_down_3;
    public int drop_down_4;
    public int drop_down_5;
    public int drop_down_6;
    public int drop_down_7;

    public int drop_down_8;
    public int S_DateRangeMode;
    public int S_today_followup_list;
    public String sort_type;
    public String lastupdate_date;
    public String save_search_sort_code;
}
