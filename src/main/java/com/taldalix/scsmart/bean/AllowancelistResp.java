/*
 * Three public String fields for one allowance, read and written directly; each starts null.
 */
package com.taldalix.scsmart.bean;

public class AllowancelistResp {
    public String allowance_id;
    public String allowance_name;
    public String allowance_amount;
}
