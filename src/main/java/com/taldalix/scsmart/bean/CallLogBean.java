package com.taldalix.scsmart.bean;

public class CallLogBean {
    private String dispaly_name, number, type, duration, date;

    public String getDispaly_name() {
        return dispaly_name;
    }

    public String getNumber() {
        return number;
    }

    public String getType() {
        return type;
    }

    public String getDuration() {
        return duration;
    }

    public String getDate() {
        return date;
    }
}
