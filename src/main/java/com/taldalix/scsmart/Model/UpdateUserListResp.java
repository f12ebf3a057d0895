/*
 * Holds two public string fields, a password and its confirmation, with no methods.
 */
package com.taldalix.scsmart.Model;

public class UpdateUserListResp {
    public String password,confirmpassword;
    }
