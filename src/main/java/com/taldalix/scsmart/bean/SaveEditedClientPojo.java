/*
 * Groups the fields of a client record being saved after editing, all as public strings with no
 * constructor or accessors, so callers fill it field by field and anything left unset is null.
 */
package com.taldalix.scsmart.bean;

public class SaveEditedClientPojo {

    public String company_id;
    public String client_id;
    public String client_branch;
    public String client_name;
    public String client_type_id;
    public String assigned_user_id;
    public String opening_balance;
    public String created_date;
    public String total_enq;
    public String closed_enq;
    public String client_mobile_number;
    public String client_email;
    public String comments;
    public String status_id;
    public String created_user_id;
    public String lastupdated_user_id;
    public String lastfollow_up_date;
    public String location_lat;
    public String location_lng;
    public String client_location;
    public String AddContact;
    public String client_region_id;
    public String text_box_1;
    public String whatsapp_linked;
    public String text_box_2;
}
