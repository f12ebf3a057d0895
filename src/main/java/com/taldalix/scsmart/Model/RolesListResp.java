package com.taldalix.scsmart.Model;

public class RolesListResp {
    public String role_id, role_name;
}
