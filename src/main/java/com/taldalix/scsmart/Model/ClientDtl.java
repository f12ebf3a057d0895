/*
 * Flat client summary with contact details, location, assigned user name and region name, all as
 * strings.
 */
package com.taldalix.scsmart.Model;

public class ClientDtl {
    public String company_id;
    public String client_id;
    public String client_name;
    public String client_mobile_number;
    public String client_email;
    public String client_location;
    public String Assigned_user_name;
    public String region_name;
}
