/*
 * Holds one row of period and status values as fourteen mutable fields. They are set together
 * through one positional constructor, then read or changed one at a time through getter and setter
 * pairs. Every value is a String except detstatus, which is an int. No parsing or checking happens
 * here, so whatever the caller passes, including null or an empty string, is stored and later
 * returned unchanged.
 */
package com.taldalix.scsmart.services.bean;

public class ServiceListClass {
    /**
     * The fields are private, so the accessors below are the only way other code can read or
     * change them.
     */
    private String periodfrom;
    private String periodto;
    private String nopms;
    private String pmsdate;
    private String pmsactiondate;
    private String pmsclosuredate;
    private String pmsstatus;
    private String pmsassigneduser;
    private String pmscomments;
    private String pmassigneduserid;
    private String serviceslaveid;
    private String pmsstatusid;
    private String filename;
    /**
     * Unlike the String fields, this one can never be null. To copy it into ServicePrecallBean's
     * String getdetstatus a caller has to convert it, for example 2 becomes "2" through
     * String.valueOf.
     */
    private int detstatus;

    /**
     * The arguments are positional and thirteen of them are Strings, so passing two of them in
     * swapped order still compiles and silently stores each value in the other field. The order is
     * periodfrom, periodto, nopms, then the three pms dates, status, assigned user, comments and
     * ids, and last filename and detstatus.
     */
    public ServiceListClass(String periodfrom, String periodto, String nopms, String pmsdate, String pmsactiondate, String pmsclosuredate,
                            String pmsstatus, String pmsassigneduser, String pmscomments, String pmassigneduserid,
                            String serviceslaveid,String pmsstatusid,String filename,int detstatus) {
        this.periodfrom = periodfrom;
        this.periodto = periodto;
        this.nopms = nopms;
        this.pmsdate = pmsdate;
        this.pmsactiondate = pmsactiondate;
        this.pmsclosuredate = pmsclosuredate;
        this.pmsstatus = pmsstatus;
        this.pmsassigneduser = pmsassigneduser;
        this.pmscomments = pmscomments;
        this.pmassigneduserid = pmassigneduserid;
        this.serviceslaveid = serviceslaveid;
        this.pmsstatusid = pmsstatusid;
        this.filename = filename;
        this.detstatus = detstatus;
    }

    /**
     * Each getter and setter goes straight to its field with no copying or checks, so a setter
     * call shows up at once in any later getter on the same instance.
     */
    public int getDetstatus() {
        return detstatus;
    }

    public void setDetstatus(int detstatus) {
        this.detstatus = detstatus;
    }

    public String getPmsstatusid() {
        return pmsstatusid;
    }

    public void setPmsstatusid(String pmsstatusid) {
        this.pmsstatusid = pmsstatusid;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getPmassigneduserid() {
        return pmassigneduserid;
    }

    public void setPmassigneduserid(String pmassigneduserid) {
        this.pmassigneduserid = pmassigneduserid;
    }

    public String getServiceslaveid() {
        return serviceslaveid;
    }

    public void setServiceslaveid(String serviceslaveid) {
        this.serviceslaveid = serviceslaveid;
    }

    public String getPmsdate() {
        return pmsdate;
    }

    public String getPmsactiondate() {
        return pmsactiondate;
    }

    public String getPmsclosuredate() {
        return pmsclosuredate;
    }

    public String getPmsstatus() {
        return pmsstatus;
    }

    public String getPmsassigneduser() {
        return pmsassigneduser;
    }

    public void setPmsdate(String pmsdate) {
        this.pmsdate = pmsdate;
    }

    public void setPmsactiondate(String pmsactiondate) {
        this.pmsactiondate = pmsactiondate;
    }

    public void setPmsclosuredate(String pmsclosuredate) {
        this.pmsclosuredate = pmsclosuredate;
    }

    public void setPmsstatus(String pmsstatus) {
        this.pmsstatus = pmsstatus;
    }

    public String getPeriodfrom() {
        return periodfrom;
    }

    public String getPeriodto() {
        return periodto;
    }

    public String getNopms() {
        return nopms;
    }

    public void setPmsassigneduser(String pmsassigneduser) {
        this.pmsassigneduser = pmsassigneduser;
    }

    public void setPeriodfrom(String periodfrom) {
        this.periodfrom = periodfrom;
    }

    public void setPeriodto(String periodto) {
        this.periodto = periodto;
    }

    public void setNopms(String nopms) {
        this.nopms = nopms;
    }


    public String getPmscomments() {
        return pmscomments;
    }

    public void setPmscomments(String pmscomments) {
        this.pmscomments = pmscomments;
    }

}
