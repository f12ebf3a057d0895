/*
 * One branch record with its company, region and currency ids, all held as strings.
 */
package com.taldalix.scsmart.Model;

public class BranchListResp {
    public String branch_master_id;
    public String company_id;
    public String branch_name;
    public String location;
    public String region_id;
    public String currency_id;
    public String status_id;

}
