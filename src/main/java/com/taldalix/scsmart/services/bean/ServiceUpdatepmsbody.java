/*
 * Gathers the values for one update as public Strings: ids, the client name, three pms dates,
 * status values and comments. All start as null, and nothing here checks their format.
 */
package com.taldalix.scsmart.services.bean;

public class ServiceUpdatepmsbody {
    public String service_slave_id;
    public String enquiry_id;
    public String client_id;
    public String client_name;
    public String pms_start_date;
    public String pms_action_date;
    public String pms_close_date;
    public String pms_status;
    public String comments;
    public String pms_status_id;
    public String status_id;
    public String enquiry_status_id;
}
