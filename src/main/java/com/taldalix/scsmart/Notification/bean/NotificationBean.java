package com.taldalix.scsmart.Notification.bean;

public class NotificationBean {
    private String title, message, date, time;
    private int type;

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public int getType() {
        return type;
    }
}
