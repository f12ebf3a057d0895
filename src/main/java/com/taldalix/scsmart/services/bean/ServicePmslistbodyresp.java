package com.taldalix.scsmart.services.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds filter values. The four lists start as empty ArrayLists, so callers can add to them
 * directly, while the Strings start as null and the two ints start at 0.
 */
public class ServicePmslistbodyresp {
    public List<String> S_assigned = new ArrayList();
    public String S_CustromerCompany;
    public int S_DateRangeMode;
    public String S_FromDate;
    public List<String> S_Type = new ArrayList();
    public String S_ToDate;
    public List<String> S_pmsstatus = new ArrayList();
    public List<String> S_region = new ArrayList();
    public String S_comment;
    public int SearchType;
}
