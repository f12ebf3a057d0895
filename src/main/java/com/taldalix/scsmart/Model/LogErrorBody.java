/*
 * Error report payload: company, user, module and message, each as a string.
 */
package com.taldalix.scsmart.Model;

public class LogErrorBody {

    public String company_id;
    public String company;
    public String user_id;
    public String username;
    public String module;
    public String message;
}
