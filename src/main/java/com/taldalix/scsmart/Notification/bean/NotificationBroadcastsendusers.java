package com.taldalix.scsmart.Notification.bean;

/**
 * One broadcast already sent, as listed by GetBroadcastedNotification.
 */
public class NotificationBroadcastsendusers {
    public String title;
    public String content;
    public String created_date;
}
