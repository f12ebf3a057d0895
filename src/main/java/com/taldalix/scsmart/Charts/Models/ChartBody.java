package com.taldalix.scsmart.Charts.Models;

public class ChartBody {
    public String company_id, user_id, S_FromDate, To_date;
}
