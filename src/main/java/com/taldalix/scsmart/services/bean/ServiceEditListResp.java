/*
 * Bundles the data for one enquiry: a Client, its Enquiry, service_pms entries, products,
 * enquiry_docs and a top-level comment string. The four nested types are non-static inner classes,
 * so creating one in Java code needs an enclosing ServiceEditListResp. Apart from the lists, every
 * value is a String, including amounts, tax, dates and flags. Any arithmetic or comparison
 * therefore needs parsing first.
 */
package com.taldalix.scsmart.services.bean;

import java.util.List;

public class ServiceEditListResp {
    public Client client;
    /**
     * Its elements are declared only as Object, so they have no fixed shape, and callers must
     * check each element's runtime type before using it.
     */
    public List<Object> enquiry_docs;
    /**
     * Separate from Enquiry.comments and Client.comments; each of the three fields is set and read
     * on its own.
     */
    public String comment;
    /**
     * Each Service entry carries its own enquiry_id and client_id fields alongside the ones in
     * Enquiry and Client; nothing here keeps those values equal.
     */
    public List<Service> service_pms;
    public Enquiry enquiry;
    public List<Product> products;

    public class Service{

        public String status_services_id;
        public String service_master_id;
        public String enquiry_id;
        public String service_slave_id;
        public String client_id;
        public String status_id;
        public String pms_assigned_user_id;
        public String company_id;
        public String pms_date;
        public String pms_action_date;
        public String pms_close_date;
        public String created_date;
        public String updated_date;
        public String assigned_user_name;
        public String pscomments;
        /**
         * uploads is a single String, not a list.
         */
        public String uploads;
    }

    public class Product{

        public String enquiry_products_id;
        /**
         * Quantity, price, rate, sale_value and all tax fields are text. TaxAmount and
         * taxamountvalue sit side by side with nothing linking them, so code must pick the one it
         * means by exact name.
         */
        public String quantity;
        public String product;
        public String long_description;
        public String price;
        public String returned;
        public String serial_num;
        public String product_id;
        public String primary_unit_id;
        public String rate;
        public String sale_value;
        public String status_id;
        public String tax;
        /**
         * TaxAmount starts with a capital letter, unlike its neighbours, so any name-based mapping
         * must match that exact case.
         */
        public String TaxAmount;
        public String tax_mode;
        public String taxamountvalue;
        public String unit_name;
    }

    public class Enquiry{

        public String enquiry_id;
        public String client_id;
        public String client_name;
        public String client_email;
        public String client_location;
        public String client_mobile_number;
        public String priority_id;
        public String assigned_user_id;
        public String created_user_id;
        public String updated_user;
        public String last_updated_user_id;
        public String total;
        public String grand_total;
        public String source_id;
        public String region_id;
        public String comments;
        public String company_id;

        /**
         * drop_down_service_1 to 8 and text_box_service_1 to 8 form two sets of eight numbered
         * slots held as separate fields, so processing them all needs explicit code for each
         * field.
         */
        public String drop_down_service_1;
        public String drop_down_service_2;
        public String drop_down_service_3;
        public String drop_down_service_4;
        public String drop_down_service_5;
        public String drop_down_service_6;
        public String drop_down_service_7;
        public String drop_down_service_8;

        public String text_box_service_1;
        public String text_box_service_2;
        public String text_box_service_3;
        public String text_box_service_4;
        public String text_box_service_5;
        public String text_box_service_6;
        public String text_box_service_7;
        public String text_box_service_8;

        public String total_products;
        public String returned;
        public String roundof;
        public String status_id;
        public String expected_closure;
        public String balance;
        public String enq_type_id;
        public String branch_name;
        public String branch_id;
        public String full_name;
        public String enquiry_status_master_id;
        public String enquiry_status_id;
        public String follow_up_date;
        public String created_date;
        public String last_updated_date;
        /**
         * Several *_left fields sit beside a matching date field, for example follow_up_date and
         * follow_up_date_left. Both are text, and nothing here derives one from the other.
         */
        public String expected_closure_left;
        public String follow_up_date_left;
        public String in_quot_count;
        public String aging_date_left;
        public String sale_date;
        public String last_updated_date_left;
        public String enquiry_status_name;
        public String comment_types_id;
        public String discount;
        public String total_sale_value;
        public String total_tax;
        public String advance;
        /**
         * A second, shorter set, text_box_1 to 4 and drop_down_1 to 4, kept apart from the
         * _service_ fields above.
         */
        public String text_box_1;
        public String text_box_2;
        public String text_box_3;
        public String text_box_4;
        public String drop_down_1;
        public String drop_down_2;
        public String drop_down_3;
        public String drop_down_4;
        public String service_no_pms;
        public String service_start_date;
        public String service_end_date;
        public String source_name;
        public String innvoice_id;
        public String region_name;
        public String budget_id;
        public String currency_id;
        public String sale_date_left;
        /**
         * Unopened_enquiry and DiscountType have capitalised names, so name-based mapping must
         * match their case exactly.
         */
        public String Unopened_enquiry;
        public String tag_users_json;
        public String comment_name;
        public String total_enq;
        public String budget_value;
        public String service_type_id;
        public String DiscountType;
        public String discount_percentage;
        public String currency_symbol;
        public String currency_shortform;
        public String whatsapp_linked;
        public String substatus;
        public String substatus_name;
        public String pms_edit_flag;
    }

    public class Client{

        public String client_id;
        public String client_name;
        public String client_email;
        public String client_mobile_number;
        public String client_type_id;
        public String client_region_id;
        public String created_date;
        public String created_user_id;
        public String lastupdate_date;
        public String lastupdated_user_id;
        public String comments;
        public String AddContact;
        public String assigned_user_id;
        public String status_id;
        /**
         * Client has its own drop_down_1, drop_down_2, text_box_1 and text_box_2, separate from
         * the Enquiry fields with the same names.
         */
        public String drop_down_1;
        public String drop_down_2;
        public String text_box_1;
        public String text_box_2;
        public String grand_total;
        public String closed_enq;
        public String lost_enq;
        public String closed_prodts;
        public String lost_prodts;
        public String client_location;
        public String client_branch;
        public String total_enq;
        public String total_prodts;
        public String company_id;
        public String opening_balance;
        public String advance;
        /**
         * The coordinates are strings, so they must be parsed before any numeric use.
         */
        public String location_lat;
        public String location_lng;
        public String last_check_in;
        public String lastfollow_up_date;
        public String whatsapp_linked;
    }
}
