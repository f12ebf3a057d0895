package com.taldalix.scsmart.bean;

public class Permissionbean {
    private String permission;

    public Permissionbean(String permission) {
        this.permission = permission;
    }

    public String getPermission() {
        return permission;
    }
}
