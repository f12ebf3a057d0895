/*
 * One row per user with a name and a call count, the count held as a string.
 */
package com.taldalix.scsmart.Model;

public class CallListUserResp {
    public String user_id;
    public String user_name;
    public String call_count;
}
