/*
 * One client history entry with its type, related enquiry and product ids, client totals, creator
 * name and logo, plus a JSON string and a list of images.
 */
package com.taldalix.scsmart.Model;

import java.util.List;

public class HistoryResp {
    public String history_id;
    public String history_type_id;
    public String client_id;
    public String status_id;
    public String company_id;
    public String product_id;
    public String enquiry_id;
    public String branch_id;
    public String created_user_id;
    public String region_id;
    public String type_name;
    public String created_date;
    public String advance;
    public String client_name;
    public String closed_enq;
    public String grand_total;
    public String created_user_name;
    public String user_logo;
    public String total_enq;
    public String lastfollow_up_date;
    public String lastupdate_date;
    public String todo_master;
    /**
     * history_json is one string; any structure inside it is not parsed by this class.
     */
    public String history_json;
    /**
     * Null until filled; each Image gives a url and a type string.
     */
    public List<Image> images;
    public String history_type_name;

    /**
     * Non-static inner class, so creating one in Java code needs an enclosing HistoryResp
     * instance.
     */
    public class Image{

        public String url;
        public String type;
    };
}
