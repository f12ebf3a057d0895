/*
 * Request payload for a broadcast: a title, its content and the users it targets.
 */
package com.taldalix.scsmart.Model;

import java.util.ArrayList;
import java.util.List;

public class Broadcastbody {

    public String title;
    public String content;
    /**
     * Starts as an empty list rather than null, while assigned_user_id is a primitive int that
     * defaults to 0.
     */
    public List<String> assigned_users = new ArrayList<>();
    public int assigned_user_id;




}
