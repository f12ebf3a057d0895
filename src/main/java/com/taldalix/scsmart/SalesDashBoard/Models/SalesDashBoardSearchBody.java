package com.taldalix.scsmart.SalesDashBoard.Models;

public class SalesDashBoardSearchBody {
    public String ass_crea_user_id, company_id, S_FromDate, To_date, status_id, type_id, user_id, region_id, branch_id;
}
