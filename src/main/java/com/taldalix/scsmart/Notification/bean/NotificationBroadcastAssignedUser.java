package com.taldalix.scsmart.Notification.bean;

public class NotificationBroadcastAssignedUser {
    public String user_id;
    public String full_name;
}
