/*
 * Holds one service type record as five public String fields, each null until assigned.
 */
package com.taldalix.scsmart.services.bean;

public class Servicetypelistresp {
    public String service_type_id;
    public String company_id;
    public String service_type_master_id;
    public String service_type_name;
    public String status_id;
}
