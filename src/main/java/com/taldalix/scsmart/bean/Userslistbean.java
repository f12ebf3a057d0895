package com.taldalix.scsmart.bean;

import com.taldalix.scsmart.Model.UserListResp;

/**
 * A user row, read through getters; the data is that of UserListResp.
 */
public class Userslistbean extends UserListResp {
    public String getRole() {
        return role_name;
    }

    public String getFullname() {
        return full_name;
    }

    public String getEmail() {
        return email;
    }

    public String getContact() {
        return contact;
    }

    public String getReportinguser() {
        return reporting_user_name;
    }

    public String getBranch() {
        return branch_name;
    }

    public String getRegion() {
        return region_name;
    }

    public String getUsercode() {
        return user_code;
    }
}
