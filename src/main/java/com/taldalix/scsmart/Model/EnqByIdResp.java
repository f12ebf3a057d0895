/*
 * Single-enquiry response combining the enquiry header, its client, its product lines, a comment
 * and an untyped list of enquiry documents. Enquiry, Client and Product are non-static inner
 * classes, so creating any of them in Java code needs an enclosing EnqByIdResp instance. Every
 * value, including money amounts, dates and counts, is held as a string and must be parsed before
 * arithmetic or date handling.
 */
package com.taldalix.scsmart.Model;

import java.util.List;

public class EnqByIdResp {
    /**
     * Untyped Object list; no document structure is fixed here.
     */
    public List<Object> enquiry_docs;
    public String comment;
    /**
     * A single object, not a list, unlike products.
     */
    public Enquiry enquiry;
    public Client client;
    public List<Product> products;

    /**
     * Enquiry header. Money fields such as total_sale_value, discount, total_tax, grand_total,
     * advance and balance are strings, as are the date fields and their "_left" counterparts, so
     * each needs parsing before use. tag_users_json is one string, and any structure inside it is
     * not parsed by this class.
     */
    public class Enquiry{
        public String balance;
        public String enquiry_id;
        public String client_id;
        public String company_id;
        public String created_date;
        public String created_user_id;
        public String discount_percentage;
        public String roundof;
        public String last_updated_date;
        public String last_updated_user_id;
        public String region_name;
        public String region_id;
        public String sale_date;
        public String total_sale_value;
        public String discount;
        public String follow_up_date;
        public String innvoice_id;
        public String full_name;
        public String client_name;
        public String status_id;
        public String budget_value;
        public String enquiry_status_id;
        public String enquiry_status_master_id;
        public String client_mobile_number;
        public String client_email;
        public String client_location;
        public String assigned_user_id;
        public String source_id;
        public String budget_id;
        public String priority_id;
        public String currency_id;
        public String comments;
        public String returned;
        public String enq_type_id;
        public String drop_down_1;
        public String drop_down_2;
        public String drop_down_3;
        public String drop_down_4;
        public String text_box_1;
        public String text_box_2;
        public String text_box_3;
        public String text_box_4;
        public String substatus;
        public String updated_user;
        public String total_enq;
        public String Unopened_enquiry;
        public String advance;
        public String grand_total;
        public String total_tax;
        public String total_products;
        public String total;
        public String expected_closure;
        public String sale_date_left;
        public String expected_closure_left;
        public String follow_up_date_left;
        public String last_updated_date_left;
        public String aging_date_left;
        public String comment_name;
        public String comment_types_id;
        public String in_quot_count;
        public String source_name;
        public String enquiry_status_name;
        public String substatus_name;
        public String branch_id;
        public String branch_name;
        public String currency_shortform;
        public String currency_symbol;
        public String DiscountType;
        public String whatsapp_linked;
        public String tag_users_json;
    }

    /**
     * The enquiry's client, with location_lat and location_lng as strings and totals such as
     * total_enq, grand_total, closed_enq and lost_enq also as strings.
     */
    public class Client{

        public String client_id;
        public String client_name;
        public String client_email;
        public String client_location;
        public String location_lat;
        public String location_lng;
        public String lastfollow_up_date;
        public String assigned_user_id;
        public String client_branch;
        public String client_region_id;
        public String client_mobile_number;
        public String total_enq;
        public String company_id;
        public String total_prodts;
        public String created_user_id;
        public String created_date;
        public String comments;
        public String client_type_id;
        public String last_check_in;
        public String lastupdate_date;
        public String drop_down_1;
        public String drop_down_2;
        public String text_box_1;
        public String text_box_2;
        /**
         * AddContact is a plain string, not a list of contacts.
         */
        public String AddContact;
        public String grand_total;
        public String lastupdated_user_id;
        public String opening_balance;
        public String status_id;
        public String closed_prodts;
        public String lost_prodts;
        public String closed_enq;
        public String lost_enq;
        public String advance;
        public String whatsapp_linked;
    };

    /**
     * One product line: rate, quantity, price, sale_value, tax and TaxAmount are strings, so
     * totals must be computed after parsing them.
     */
    public class Product{

        public String enquiry_products_id;
        public String product_id;
        public String returned;
        public String rate;
        public String quantity;
        public String price;
        public String sale_value;
        public String tax;
        public String tax_mode;
        public String primary_unit_id;
        public String unit_name;
        public String status_id;
        public String taxamountvalue;
        public String serial_num;
        public String product;
        public String TaxAmount;
        public String long_description;
    };
}
