/*
 * Holds one region record as eight public String fields, including company, currency and status
 * ids and two dates, each null until assigned.
 */
package com.taldalix.scsmart.services.bean;

public class ServiceRegionListResp {
    public String location;
    public String company_id;
    public String region_name;
    public String status_id;
    public String currency_id;
    public String created_date;
    public String region_master_id;
    public String last_updated_date;
}
