/*
 * Holds a stock listing as two lists: detailed entries in list and lighter entries in root, with
 * every value kept as a string. Either list is null until it is assigned.
 */
package com.taldalix.scsmart.bean;

import java.util.List;

public class StockList {
    public List<SList> list;

    public List<SRoot> root;

    /**
     * SList and SRoot are inner (non-static) classes, so creating one with new needs an enclosing
     * instance, as in stockList.new SList().
     */
    public class SList {
        public String sku;

        public String _parent;

        public String company_id;

        public String branch_id;

        public String region_id;

        public String product_name;

        public String product_id;

        public String product_uuid;

        public String _type;

        public String unit_name;

        public String stock;

        public String warning_limit;

        public String current_price;

        public String default_price;

        public String mrp;

        public String primary_unit_id;

        public String secondary_unit_id;

        /**
         * The unit ratio, the prices and the stock count are strings, so any arithmetic on them
         * needs parsing first.
         */
        public String pri_sec_unit_ratio;

        public String price_applicable_from;

        public String tax_value_id;

        public String include_exclude_tax;

        public String comments;

        public String status_id;

        public String _path;

        public String no_of_folders;

        public String no_of_files;

        public String _batch;

        public String last_updated_date;

        public String long_description;

    }

    public class SRoot {
        /**
         * SRoot carries only a parent link, an id in pid, a name and a type, a small subset of
         * what an SList entry holds.
         */
        public String _parent;

        public String pid;
        public String product_name;
        public String _type;
    }
}
