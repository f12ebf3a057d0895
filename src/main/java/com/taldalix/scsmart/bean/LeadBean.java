/*
 * Holds one lead row: lead id, customer and client company names, contact, assigned user, status
 * and priority names, follow-up date and time, and the client company id. The constructor sets all
 * ten fields, so the 0 and null starting values are not seen after construction. Each getter and
 * setter then reads or replaces one field.
 */
package com.taldalix.scsmart.bean;

public class LeadBean {

    /**
     * The two ids are ints and cannot hold null.
     */
    private int lead_id=0;
    private String customer_name=null;
    private String client_company_name=null;
    private String customer_contact=null;
    private String assigned_user_name=null;
    /**
     * Status and priority are plain Strings, so this class does no ordering or comparison of them.
     */
    private String lead_status_name=null;
    private String lead_priority_name=null;
    /**
     * The follow-up date and time are separate, unparsed Strings; combining or comparing them is
     * left to the caller.
     */
    private String lead_follow_up_date=null;
    private String lead_follow_up_time=null;
    private int client_company_id=0;


    /**
     * customer_contact comes last, after client_company_id, even though its field is declared
     * fourth. The two ints, lead_id first and client_company_id ninth, bracket eight String
     * arguments, and any swapped pair of those Strings still compiles.
     */
    public LeadBean(int lead_id, String customer_name, String client_company_name, String assigned_user_name, String lead_status_name, String lead_priority_name, String lead_follow_up_date, String lead_follow_up_time, int client_company_id, String customer_contact) {
        this.lead_id = lead_id;
        this.customer_name = customer_name;
        this.client_company_name = client_company_name;
        this.assigned_user_name = assigned_user_name;
        this.lead_status_name = lead_status_name;
        this.lead_priority_name = lead_priority_name;
        this.lead_follow_up_date = lead_follow_up_date;
        this.lead_follow_up_time = lead_follow_up_time;
        this.client_company_id = client_company_id;
        this.customer_contact = customer_contact;
    }

    public String getCustomer_contact() {
        return customer_contact;
    }

    public void setCustomer_contact(String customer_contact) {
        this.customer_contact = customer_contact;
    }

    public int getClient_company_id() {
        return client_company_id;
    }

    public void setClient_company_id(int client_company_id) {
        this.client_company_id = client_company_id;
    }

    public String getLead_follow_up_date() {
        return lead_follow_up_date;
    }

    public void setLead_follow_up_date(String lead_follow_up_date) {
        this.lead_follow_up_date = lead_follow_up_date;
    }

    public String getLead_follow_up_time() {
        return lead_follow_up_time;
    }

    public void setLead_follow_up_time(String lead_follow_up_time) {
        this.lead_follow_up_time = lead_follow_up_time;
    }

    public String getLead_status_name() {
        return lead_status_name;
    }

    public void setLead_status_name(String lead_status_name) {
        this.lead_status_name = lead_status_name;
    }

    public String getLead_priority_name() {
        return lead_priority_name;
    }

    public void setLead_priority_name(String lead_priority_name) {
        this.lead_priority_name = lead_priority_name;
    }

    public int getLead_id() {
        return lead_id;
    }

    public void setLead_id(int lead_id) {
        this.lead_id = lead_id;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public String getClient_company_name() {
        return client_company_name;
    }

    public void setClient_company_name(String client_company_name) {
        this.client_company_name = client_company_name;
    }

    public String getAssigned_user_name() {
        return assigned_user_name;
    }

    public void setAssigned_user_name(String assigned_user_name) {
        this.assigned_user_name = assigned_user_name;
    }

}
