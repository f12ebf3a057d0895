package com.taldalix.scsmart.bean;

public class ListBean {
    private String name, leadid, location;

    public String getName() {
        return name;
    }

    public String getLeadid() {
        return leadid;
    }

    public String getLocation() {
        return location;
    }
}
