/*
 * One designation with its id, name and status.
 */
package com.taldalix.scsmart.Model;

public class DesignationListResp {

    public String designation_id;
    public String designation_name;
    public String status_id;

}
