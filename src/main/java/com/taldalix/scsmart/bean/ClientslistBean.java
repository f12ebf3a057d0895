/*
 * Holds one row of a client list: name, location, totals, last follow-up date, id, region and
 * contact number, all Strings. The constructor sets all eight fields. Afterwards every field
 * except clientid can be replaced through a setter.
 */
package com.taldalix.scsmart.bean;

public class ClientslistBean {

    String clientname;
    String clientlocation;
    /**
     * The money values are Strings, so grand_total and paidamount are never compared or summed
     * here, and no balance is derived from them.
     */
    String grand_total;
    String lastfollowupdate,clientid,regionname,paidamount,clientcontactnumber;

    /**
     * clientid is the fifth argument, between lastfollowupdate and regionname. Every argument is a
     * String, so a wrong order still compiles.
     */
    public ClientslistBean(String clientname, String clientlocation, String grand_total,
                           String lastfollowupdate,String clientid,String regionname,
                           String paidamount,String clientcontactnumber) {
        this.clientname = clientname;
        this.clientlocation = clientlocation;
        this.grand_total = grand_total;
        this.lastfollowupdate = lastfollowupdate;
        this.clientid=clientid;
        this.regionname=regionname;
        this.paidamount=paidamount;
        this.clientcontactnumber=clientcontactnumber;
    }
    public void setClientcontactnumber(String clientcontactnumber) {
        this.clientcontactnumber = clientcontactnumber;
    }
    public String getClientcontactnumber() {
        return clientcontactnumber;
    }
    /**
     * clientid has a getter but no setter, so code outside this package cannot change it after
     * construction.
     */
    public String getClientid() {
        return clientid;
    }

    public String getClientname() {
        return clientname;
    }

    public void setClientname(String clientname) {
        this.clientname = clientname;
    }

    public String getClientlocation() {
        return clientlocation;
    }

    public void setClientlocation(String clientlocation) {
        this.clientlocation = clientlocation;
    }

    public String getGrand_total() {
        return grand_total;
    }

    public void setGrand_total(String grand_total) {
        this.grand_total = grand_total;
    }

    public String getLastfollowupdate() {
        return lastfollowupdate;
    }

    public void setLastfollowupdate(String lastfollowupdate) {
        this.lastfollowupdate = lastfollowupdate;
    }
    public String getRegionname() {
        return regionname;
    }

    public void setRegionname(String regionname) {
        this.regionname = regionname;
    }

    public String getPaidamount() {
        return paidamount;
    }

    public void setPaidamount(String paidamount) {
        this.paidamount = paidamount;
    }


}
