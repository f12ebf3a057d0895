/*
 * Holds one branch entry as nine public String fields, IDs and dates included, with no validation.
 */
package com.taldalix.scsmart.services.bean;

public class ServiceBranchServiceListResp {
    public String branch_master_id;
    public String branch_name;
    public String location;
    public String region_id;
    public String currency_id;
    public String company_id;
    public String status_id;
    public String created_date;
    public String last_updated_date;
}
