/*
 * ass_crea_user_id is the only int here; the other six fields are Strings.
 */
package com.taldalix.scsmart.services.bean;

public class ServiceGetpmslistbody {

    public int ass_crea_user_id;
    public String user_id;
    public String S_FromDate;
    public String To_date;
    public String list_type;
    public String company_id;
    public String service_user_id;
}
