/*
 * Holds one order entry as plain strings, set together by the constructor and read or changed
 * through accessors or the public fields directly. Nothing is parsed or checked, so amounts such
 * as grand total and order balance stay as text, and any null passed in is kept as is.
 */
package com.taldalix.scsmart.bean;

public class OrderlistBean {

    /**
     * All fields are public, so callers may skip the accessors; clientid and price are not set by
     * the constructor and stay null until setClientid or setprice is called.
     */
    public  String clientid, orderid, clientname, followupdate, status,price,grandtotal,assigneduser,orderbalance,enquirystatusid,enquirystatusmasterid;
    public String primarycontactnumber, clientidofenquiry;


    /**
     * Takes eleven values in a fixed order, and the second argument, named task, is stored as
     * clientname; for example, passing ("7", "Main St shop", ...) makes getorderid() return "7"
     * and getclientname() return "Main St shop".
     */
    public OrderlistBean(String orderid, String task,String followupdate, String status,String grandtotal,String assigneduser,String orderbalance,String enquirystatusid,String enquirystatusmasterid,String primarycontactnumber,String clientidofenquiry) {
        this.orderid = orderid;
        this.clientname = task;
        this.followupdate = followupdate;
        this.status = status;
        this.grandtotal = grandtotal;
        this.assigneduser = assigneduser;
        this.orderbalance = orderbalance;
        this.enquirystatusid = enquirystatusid;
        this.enquirystatusmasterid = enquirystatusmasterid;
        this.primarycontactnumber = primarycontactnumber;
        this.clientidofenquiry = clientidofenquiry;
    }

    public String getClientidofenquiry() {
        return clientidofenquiry;
    }

    public void setClientidofenquiry(String clientidofenquiry) {
        this.clientidofenquiry = clientidofenquiry;
    }

    public String getPrimarycontactnumber() {
        return primarycontactnumber;
    }

    public void setPrimarycontactnumber(String primarycontactnumber) {
        this.primarycontactnumber = primarycontactnumber;
    }

    public void setGrandtotal(String grandtotal) {
        this.grandtotal = grandtotal;
    }

    public String getGrandtotal() {
        return grandtotal;
    }

    public void setAssigneduser(String assigneduser) {
        this.assigneduser = assigneduser;
    }

    public String getAssigneduser() {
        return assigneduser;
    }
    public void setClientid(String clientid) {
        this.clientid = clientid;
    }
    public String getClientid() {
        return clientid;
    }
    /**
     * The order, client name, status and price accessors use a lower-case word after get/set
     * (getorderid, setclientname, getstatus, getprice), so calls must use these exact spellings.
     */
    public void setorderid(String orderid) {
        this.orderid = orderid;
    }

    public String getorderid() {
        return orderid;
    }

    /**
     * Writes the same field that the constructor fills from its task argument, so either path
     * replaces the client name.
     */
    public void setclientname(String taskname) {
        this.clientname = taskname;
    }

    public String getclientname() {
        return clientname;
    }
    public void setFollowupdate(String followupdate) {
        this.followupdate = followupdate;
    }

    public String getFollowupdate() {
        return followupdate;
    }

    public void setstatus(String status) {
        this.status = status;
    }

    public String getstatus() {
        return status;
    }
    public void setprice(String price) {
        this.price = price;
    }

    public String getprice() {
        return price;
    }

    public String getOrderbalance() {
        return orderbalance;
    }

    public void setOrderbalance(String orderbalance) {
        this.orderbalance = orderbalance;
    }

    public String getEnquirystatusid() {
        return enquirystatusid;
    }

    public void setEnquirystatusid(String enquirystatusid) {
        this.enquirystatusid = enquirystatusid;
    }

    public String getEnquirystatusmasterid() {
        return enquirystatusmasterid;
    }

    public void setEnquirystatusmasterid(String enquirystatusmasterid) {
        this.enquirystatusmasterid = enquirystatusmasterid;
    }
}
