/*
 * Holds stock query filters as public strings that stay null until a caller sets them.
 */
package com.taldalix.scsmart.bean;

public class StockBody {
    public String company_id;

    public String region_id;

    public String branch_id;

    public String _type;

    public String sort;

    public String root_id;

    public String search;
}
