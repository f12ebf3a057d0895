/*
 * Product master record with pricing, tax, units, branch, region and vendor, plus
 * underscore-prefixed type, parent, path and batch fields and folder and file counts.
 */
package com.taldalix.scsmart.Model;

import java.util.List;

public class EnqProduct {
    public String product_id;
    public String company_id;
    public String product_uuid;
    public String product_name;
    public String long_description;
    public String sku;
    /**
     * default_price, mrp, tax_value and pri_sec_unit_ratio are strings and need parsing before any
     * price or unit conversion.
     */
    public String default_price;
    public String tax_value_id;
    public String primary_unit_id;
    public String pri_sec_unit_ratio;
    public String secondary_unit_id;
    public String branch_id;
    public String created_user_id;
    public String last_updated_date;
    /**
     * created_date and client_name are typed as untyped Object lists, unlike the other fields,
     * which are strings.
     */
    public List<Object> created_date;
    public List<Object> client_name;
    public String comments;
    public String region_id;
    public String warning_limit;
    public String status_id;
    public String tax_value;
    public String unit_code;
    public String mrp;
    public String vendor_id;
    public String _type;
    public String param_json;
    public String _parent;
    public String _path;
    public String _batch;
    public String updated_user_id;
    public String no_of_folders;
    public String no_of_files;
    public String include_exclude_tax;
}
