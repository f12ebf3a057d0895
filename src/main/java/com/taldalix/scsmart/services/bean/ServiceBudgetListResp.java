/*
 * Holds one budget entry; budget_value, right_value and left_value are all text.
 */
package com.taldalix.scsmart.services.bean;

public class ServiceBudgetListResp {
    public String budget_id;
    public String company_id;
    public String budget_value;
    public String status_id;
    public String right_value;
    public String left_value;
}
