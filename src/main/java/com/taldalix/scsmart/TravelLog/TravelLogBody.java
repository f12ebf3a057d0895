package com.taldalix.scsmart.TravelLog;

public class TravelLogBody {
    public String company_id, user_id, region, branch, date, FromDate, ToDate;
}
