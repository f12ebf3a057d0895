/*
 * Holds one status record as six public String fields. The count is kept as text and starts as
 * null.
 */
package com.taldalix.scsmart.services.bean;

public class ServiceStatusListResp {
    public String enquiry_master_id;
    public String enquiry_status_id;
    public String enquiry_status_name;
    public String company_id;
    public String status_id;
    public String count;
}
