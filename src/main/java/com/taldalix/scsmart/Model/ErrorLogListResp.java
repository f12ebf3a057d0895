/*
 * One error log entry with time, company, module, user name and message.
 */
package com.taldalix.scsmart.Model;

public class ErrorLogListResp {

    public String  log_id;
    public String  logged_time;
    public String  company;
    public String  module;
    public String  username;
    public String  message;

}
