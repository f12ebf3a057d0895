/*
 * Holds one to-do entry as eight strings that the constructor sets together: title, assigned user,
 * created date, status text, status id, entry id, assigned user id and creating user id. The
 * fields are public, so the accessors are optional, and no value is checked or converted.
 */
package com.taldalix.scsmart.bean;

public class TodolistBean {

    /**
     * asssigneduser and assigneduserid are separate fields, filled from the second and seventh
     * constructor arguments, so changing one does not change the other.
     */
    public String todotitle,asssigneduser,createddate,todostatus,statusid,todoid,assigneduserid,createduserid;

    public String getCreateduserid() {
        return createduserid;
    }

    public void setCreateduserid(String createduserid) {
        this.createduserid = createduserid;
    }

    public String getAssigneduserid() {
        return assigneduserid;
    }

    public void setAssigneduserid(String assigneduserid) {
        this.assigneduserid = assigneduserid;
    }

    public String getTodoid() {
        return todoid;
    }

    public void setTodoid(String todoid) {
        this.todoid = todoid;
    }

    public TodolistBean(String todotitle, String asssigneduser, String createddate, String todostatus,String statusid,String todoid,String assigneduserid,String createduserid) {
        this.todotitle = todotitle;
        this.asssigneduser = asssigneduser;
        this.createddate = createddate;
        this.todostatus = todostatus;
        this.statusid = statusid;
        this.todoid = todoid;
        this.assigneduserid = assigneduserid;
        this.createduserid = createduserid;
    }

    public String getTodotitle() {
        return todotitle;
    }

    public String getAsssigneduser() {
        return asssigneduser;
    }

    public String getCreateddate() {
        return createddate;
    }

    public String getTodostatus() {
        return todostatus;
    }

    public String getStatusid() {
        return statusid;
    }

    public void setTodotitle(String todotitle) {
        this.todotitle = todotitle;
    }

    public void setAsssigneduser(String asssigneduser) {
        this.asssigneduser = asssigneduser;
    }

    public void setCreateddate(String createddate) {
        this.createddate = createddate;
    }

    public void setTodostatus(String todostatus) {
        this.todostatus = todostatus;
    }

    public void setStatusid(String statusid) {
        this.statusid = statusid;
    }
}
