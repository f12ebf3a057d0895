package com.taldalix.scsmart.TravelLog;

import java.util.List;

public class TravelLogResp {
    public Travel travel;

    public static class Travel {
        public List<TravelData> travel_data;
    }

    public static class TravelData {
        public String actual_date_time, check_name, location, distance, full_name, comments, client_name, lat, lng;
    }
}
