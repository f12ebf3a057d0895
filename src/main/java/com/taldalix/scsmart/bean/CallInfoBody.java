/*
 * Eleven public String fields with no methods, filled directly by callers; any that are never set
 * stay null.
 */
package com.taldalix.scsmart.bean;

public class CallInfoBody {
    public String delivery_date;
    public String company_id;
    public String assigned_user;
    public String mode;
    public String T_date;
    public String client_name;
    public String month;
    public String year;
    public String branch_id;
    public String updated_date;
    public String region_id;
}
