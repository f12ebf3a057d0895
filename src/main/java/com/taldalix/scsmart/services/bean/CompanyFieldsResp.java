/*
 * Plain holder of seven public String fields describing one field entry, with no constructor or
 * validation.
 */
package com.taldalix.scsmart.services.bean;

public class CompanyFieldsResp {
    public String dynamic_field_id;
    public String description;
    public String title;
    public String client_order_type;
    public String mandatory_status;
    public String view_status;
    public String status_id;
}
