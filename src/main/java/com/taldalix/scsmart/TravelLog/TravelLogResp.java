package com.taldalix.scsmart.TravelLog;

import java.util.List;

public class TravelLogResp {
    public Travel travel;

    public static class Travel {
        public List<TravelData> travel_data;
        public List<TraverSummary> travel_summary;
    }

    public static class TravelData {
        public String check_in_out_id, actual_date_time, check_name, location, distance, full_name, comments, client_name, lat, lng;
    }
}
