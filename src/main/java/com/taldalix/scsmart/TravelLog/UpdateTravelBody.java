package com.taldalix.scsmart.TravelLog;

public class UpdateTravelBody {
    public String check_in_out_id, edited_distance, edit_status;
}
