/*
 * Holds a single email address as a string.
 */
package com.taldalix.scsmart.Model;

public class EmailResp {
    public String email;
}
