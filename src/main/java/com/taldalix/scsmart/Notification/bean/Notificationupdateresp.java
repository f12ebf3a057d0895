package com.taldalix.scsmart.Notification.bean;

public class Notificationupdateresp {
}
