/*
 * Holds report request values: five Strings that start as null and an int ass_crea_user_id that
 * defaults to 0 if never set.
 */
package com.taldalix.scsmart.services.bean;

public class Servicelistreportbody {
    public String To_date;
    public String S_FromDate;
    public String company_id;
    public String user_id;
    public String service_user_id;
    public int ass_crea_user_id;
}
