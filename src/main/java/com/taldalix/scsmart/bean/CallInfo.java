/*
 * One call record as eleven public String fields with no methods; callers set them directly, and
 * each starts null.
 */
package com.taldalix.scsmart.bean;

public class CallInfo {
    public String user_id;
    public String user_name;
    public String client_name;
    public String call_date_time;
    public String call_duration;
    public String call_count;
    public String call_status_id;
    public String call_number;
    public String call_type_id;
    public String client_id;
    public String client_contact_id;
}
