/*
 * Client location view row; location_lat and location_lng are strings and need parsing before use
 * as coordinates.
 */
package com.taldalix.scsmart.Model;

public class ClientViewResp {
    public String client_id;
    public String client_name;
    public String client_location;
    public String last_check_in;
    public String location_lat;
    public String location_lng;
    public String selected_stat;
}
