package com.taldalix.scsmart.Model;

/**
 * A user row of a company, as UserListResp.
 */
public class SuperUserListResp extends UserListResp {
}
