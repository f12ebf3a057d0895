/*
 * Carries eleven String values for one pms entry: three dates, a status, the assigned user and
 * their id, comments, a slave id, a status id, a file name and a detstatus value, all set together
 * by one positional constructor. The fields are public and also have getter and setter pairs. Code
 * can therefore change a value either way, and both paths read and write the same field.
 */
package com.taldalix.scsmart.services.bean;

public class ServicePrecallBean {
    public String pmsdate;
    public String actiondate;
    public String closuredate;
    public String status;
    public String assigneduser;
    public String comments;
    public String assigneduserid;
    public String getservicesslaveid;
    public String statusid;
    public String getfilename;
    /**
     * Held as a String here, while ServiceListClass keeps detstatus as an int, so copying between
     * the two needs String.valueOf or Integer.parseInt. Integer.parseInt throws
     * NumberFormatException on null or non-numeric text.
     */
    public String getdetstatus;

    /**
     * All eleven parameters are Strings in a fixed order, so swapping two arguments still compiles
     * and stores each value under the wrong field with no error. Nothing is checked on the way in.
     */
    public ServicePrecallBean(String pmsdate, String actiondate, String closuredate, String status, String assigneduser, String comments,
                       String assigneduserid,String getservicesslaveid, String statusid,String getfilename,String getdetstatus) {

        this.pmsdate = pmsdate;
        this.actiondate = actiondate;
        this.closuredate = closuredate;
        this.status = status;
        this.assigneduser = assigneduser;
        this.comments = comments;
        this.assigneduserid = assigneduserid;
        this.getservicesslaveid = getservicesslaveid;
        this.statusid = statusid;
        this.getfilename = getfilename;
        this.getdetstatus = getdetstatus;

    }

    public void setGetdetstatus(String getdetstatus) {
        this.getdetstatus = getdetstatus;
    }

    /**
     * Field names that already begin with "get" produce doubled accessor names such as
     * getGetdetstatus. Bean-naming conventions map that accessor back to a property called
     * getdetstatus.
     */
    public String getGetdetstatus() {
        return getdetstatus;
    }

    public String getGetfilename() {
        return getfilename;
    }

    public void setGetfilename(String getfilename) {
        this.getfilename = getfilename;
    }

    public String getComments() {
        return comments;
    }

    public String getStatusid() {
        return statusid;
    }

    public void setStatusid(String statusid) {
        this.statusid = statusid;
    }

    public String getGetservicesslaveid() {
        return getservicesslaveid;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public void setGetservicesslaveid(String getservicesslaveid) {
        this.getservicesslaveid = getservicesslaveid;
    }

    public void setAssigneduserid(String assigneduserid) {
        this.assigneduserid = assigneduserid;
    }

    public String getAssigneduserid() {
        return assigneduserid;
    }

    public String getActiondate() {
        return actiondate;
    }

    public String getClosuredate() {
        return closuredate;
    }

    public String getStatus() {
        return status;
    }

    public String getAssigneduser() {
        return assigneduser;
    }

    public String getPmsdate() {
        return pmsdate;
    }

    public void setPmsdate(String pmsdate) {
        this.pmsdate = pmsdate;
    }

    public void setActiondate(String actiondate) {
        this.actiondate = actiondate;
    }

    public void setClosuredate(String closuredate) {
        this.closuredate = closuredate;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setAssigneduser(String assigneduser) {
        this.assigneduser = assigneduser;
    }

}
