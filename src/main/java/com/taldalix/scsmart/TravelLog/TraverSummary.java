package com.taldalix.scsmart.TravelLog;

/**
 * One check-in and its check-out, each half with its own check_in_out_id.
 */
public class TraverSummary {
    public String log_distance_in, log_location_in, log_type_in, log_date_in, check_in_out_id_in,
            log_distance_out, log_location_out, log_type_out, log_date_out, check_in_out_id_out;
}
