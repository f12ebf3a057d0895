/*
 * One department, as an id and a name.
 */
package com.taldalix.scsmart.Model;

public class DepartmentRespList {
    public String  dprt_id;
    public String  dprt_name;
}
