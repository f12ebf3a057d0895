/*
 * Sender email, user id and user name for an email verification request.
 */
package com.taldalix.scsmart.Model;

public class EmailVarifyBody {
    public String sender_email_id;
    public String user_id;
    public String user_name;
}
