package com.taldalix.scsmart.Notification.bean;

import java.util.List;

/**
 * One page of the user's notifications; module_id is the type code the list screen routes by.
 */
public class NotificatioResp {
    public List<Listing> list;

    public static class Listing {
        public String notification_id, view_status_id, module_id, title, message, created_date;
    }
}
