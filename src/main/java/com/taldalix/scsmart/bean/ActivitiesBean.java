/*
 * Holds one activity record: seven String fields set together by the constructor, then read or
 * replaced one at a time through plain getters and setters. Nothing is parsed or checked, so
 * dateandtime and htmldata come back exactly as they were stored.
 */
package com.taldalix.scsmart.bean;

public class ActivitiesBean {
    String leadmasterid;
    String customername;
    String activitytype;
    String dateandtime;
    String comments;
    String updateduserfullname;
    String htmldata;

    /**
     * The parameter order differs from the field order. htmldata comes fifth, before comments and
     * updateduserfullname. Because every argument is a String, swapping two of them still compiles
     * but stores the text in the wrong field. Null is accepted for any argument.
     */
    public ActivitiesBean(String leadmasterid, String customername, String activitytype, String dateandtime,String htmldata, String comments, String updateduserfullname) {
        this.leadmasterid = leadmasterid;
        this.customername = customername;
        this.activitytype = activitytype;
        this.dateandtime = dateandtime;
        this.comments = comments;
        this.updateduserfullname = updateduserfullname;
        this.htmldata=htmldata;
    }

    public String getLeadmasterid() {
        return leadmasterid;
    }

    public void setLeadmasterid(String leadmasterid) {
        this.leadmasterid = leadmasterid;
    }

    public String getCustomername() {
        return customername;
    }

    public void setCustomername(String customername) {
        this.customername = customername;
    }

    public String getActivitytype() {
        return activitytype;
    }

    public void setActivitytype(String activitytype) {
        this.activitytype = activitytype;
    }

    public String getDateandtime() {
        return dateandtime;
    }

    public void setDateandtime(String dateandtime) {
        this.dateandtime = dateandtime;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getUpdateduserfullname() {
        return updateduserfullname;
    }

    public void setUpdateduserfullname(String updateduserfullname) {
        this.updateduserfullname = updateduserfullname;
    }

    public String getHtmldata() {
        return htmldata;
    }

    public void setHtmldata(String htmldata) {
        this.htmldata = htmldata;
    }
}
