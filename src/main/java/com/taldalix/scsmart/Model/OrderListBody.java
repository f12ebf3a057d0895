package com.taldalix.scsmart.Model;

import java.util.List;

public class OrderListBody {
    public String S_CustromerCompany, S_Login_User_ID, S_FollowUpDate, client_id_enq_list, S_FollowUpDate_Sort_By,
    S_ORDERBY, S_Updated_Sort_By, S_ClosureDate_Sort_By, S_DateRangeMode, S_today_followup_list, S_Invoice,
    S_FromDate, S_ToDate, save_search_sort_code, sort_type;
    public List<String> S_region, S_assigned, S_enquirystatus, S_SearchHWC;
}
