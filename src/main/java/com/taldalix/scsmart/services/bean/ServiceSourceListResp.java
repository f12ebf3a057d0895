/*
 * Holds one source record as public Strings. The count is text, so it must be parsed before
 * arithmetic.
 */
package com.taldalix.scsmart.services.bean;

public class ServiceSourceListResp {
    public String source_id;
    public String company_id;
    public String source_name;
    public String status_id;
    public String count;
}
