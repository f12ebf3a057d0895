package com.taldalix.scsmart.Notification.bean;

import java.util.List;

public class NotificationBroadcastsendbody {
    public List<String> user_id;
    public String title;
    public String content;
    public String s_date;
}
