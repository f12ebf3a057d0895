/*
 * Enquiry list response: a single data list of enquiry rows. Datum is a non-static inner class, so
 * creating one in Java code needs an enclosing EnquiryList instance.
 */
package com.taldalix.scsmart.Model;

import java.util.List;

public class EnquiryList {

     /**
      * Null until filled.
      */
     public List<Datum> data;

     /**
      * One enquiry row. It carries nearly the same field names as EnqByIdResp.Enquiry, but the two
      * are separate classes: Enquiry has enq_type_id, which Datum lacks, and a field added to one
      * is not added to the other. Money values such as total_sale_value, discount, total_tax,
      * grand_total, advance and balance are strings, as are the dates and their "_left"
      * counterparts, so each needs parsing before arithmetic, sorting or date comparison.
      * tag_users_json is kept as one string, and any structure inside it is not parsed by this
      * class.
      */
     public class Datum {

          public String enquiry_id;
          public String client_id;
          public String company_id;
          public String created_date;
          public String created_user_id;
          public String discount_percentage;
          public String last_updated_date;
          public String last_updated_user_id;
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
          /**
           * Counts such as total_enq, Unopened_enquiry, total_products and in_quot_count are
           * strings.
           */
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
          public String region_name;
          public String enquiry_status_name;
          public String substatus_name;
          public String currency_shortform;
          public String currency_symbol;
          public String branch_id;
          public String branch_name;
          public String whatsapp_linked;
          public String roundof;
          public String DiscountType;
          public String tag_users_json;
          public String balance;
     }
}
