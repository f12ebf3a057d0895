package com.taldalix.scsmart.Model;

public class ReportersBody {
    public String company_id, user_id, S_FromDate, To_date, ass_crea_user_id, service_user_id, user_region_id,
    user_branch_id;
}
