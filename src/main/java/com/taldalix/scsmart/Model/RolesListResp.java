package com.taldalix.scsmart.Model;

public class RolesListResp {
    public String role_name;
}
