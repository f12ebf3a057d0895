/*
 * Plain holder with three integer ids and fourteen string fields, coordinates, distances and dates
 * among them, and no methods.
 */
package com.taldalix.scsmart.Model;

public class UpdateCheckInBody {
    public int company_id,user_id,status_id;
    public String checkinout_uid,check_type_id,client_id,actual_date_time,edited_distance,system_date_time,actual_distance,extra_expense,lat,lng,location,
            visit_type_id, visit_mode_id, comments;
}
