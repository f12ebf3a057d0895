/*
 * Holds one contact person of a client company: three int ids, a creation date and five contact
 * details. The single constructor assigns every field, so the 0 and null starting values below are
 * never seen after construction. Each getter and setter then reads or replaces one field.
 */
package com.taldalix.scsmart.bean;

public class ClientCompanyBean {
    /**
     * The ids are ints, so they can never be null; the smallest "empty" value is 0.
     */
    private int client_company_user_id=0;
    private int client_company_id=0;
    private int company_id=0;
    /**
     * The date and contact details are unvalidated Strings. The mobile number and land line are
     * not parsed as numbers, so leading zeros or a plus sign are kept.
     */
    private String created_date=null;
    private String customer_name=null;
    private String customer_designation=null;
    private String customer_mobile_number=null;
    private String customer_email_id=null;
    private String customer_land_line=null;

    /**
     * The three int ids come first, in the order user id, company_id, client_company_id, which
     * differs from the field order. Since all three are ints, swapping two of them compiles and
     * stores the wrong id.
     */
    public ClientCompanyBean(int client_company_user_id, int company_id, int client_company_id, String created_date, String customer_name, String customer_designation, String customer_mobile_number, String customer_email_id, String customer_land_line) {
        this.client_company_user_id = client_company_user_id;
        this.company_id = company_id;
        this.client_company_id = client_company_id;
        this.created_date = created_date;
        this.customer_name = customer_name;
        this.customer_designation = customer_designation;
        this.customer_mobile_number = customer_mobile_number;
        this.customer_email_id = customer_email_id;
        this.client_company_id = client_company_id;
        this.customer_land_line = customer_land_line;
    }

    public int getClient_company_user_id() {
        return client_company_user_id;
    }

    public void setClient_company_user_id(int client_company_user_id) {
        this.client_company_user_id = client_company_user_id;
    }

    public int getCompany_id() {
        return company_id;
    }

    public void setCompany_id(int company_id) {
        this.company_id = company_id;
    }

    public int getClient_company_id() {
        return client_company_id;
    }

    public void setClient_company_id(int client_company_id) {
        this.client_company_id = client_company_id;
    }

    public String getCreated_date() {
        return created_date;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public String getCustomer_designation() {
        return customer_designation;
    }

    public void setCustomer_designation(String customer_designation) {
        this.customer_designation = customer_designation;
    }

    public String getCustomer_mobile_number() {
        return customer_mobile_number;
    }

    public void setCustomer_mobile_number(String customer_mobile_number) {
        this.customer_mobile_number = customer_mobile_number;
    }

    public String getCustomer_email_id() {
        return customer_email_id;
    }

    public void setCustomer_email_id(String customer_email_id) {
        this.customer_email_id = customer_email_id;
    }

    public String getCustomer_land_line() {
        return customer_land_line;
    }

    public void setCustomer_land_line(String customer_land_line) {
        this.customer_land_line = customer_land_line;
    }
}
