/*
 * One client type with its name, status and a usage count held as a string.
 */
package com.taldalix.scsmart.Model;

public class ClientTypeResp {

    public String type_id;
    public String company_id;
    public String type_name;
    public String status_id;
    public String count;
    public String types;
}
