/*
 * Pairs a company id with that company's full name, both as strings.
 */
package com.taldalix.scsmart.Model;

public class BuildersSummary {
    public String company_id;
    public String company_full_name;

}
