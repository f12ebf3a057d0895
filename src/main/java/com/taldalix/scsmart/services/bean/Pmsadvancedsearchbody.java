/*
 * Carries eight search criteria, such as the date range mode and the from and to dates, as public
 * Strings with no defaults.
 */
package com.taldalix.scsmart.services.bean;

public class Pmsadvancedsearchbody {
    public String S_CustromerCompany;
    public String S_assigned;
    public String S_DateRangeMode;
    public String S_FromDate;
    public String S_ToDate;
    public String S_region;
    public String S_pmsstatus;
    public String S_comment;
}
