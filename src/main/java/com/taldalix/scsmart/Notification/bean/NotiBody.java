package com.taldalix.scsmart.Notification.bean;

public class NotiBody {
    public String user_id;
}
