/*
 * Holds one travel log entry as eight strings: system date-time, check name, location, distance,
 * visit mode id, full name, comments and client name. The constructor sets all of them at once,
 * and each has its own getter and setter.
 */
package com.taldalix.scsmart.bean;

public class Travelogbean {
    /**
     * These fields have package access, so other packages read and change them only through the
     * accessors.
     */
    String systemdatetime, checkname,location,distance,visitmodeid,fullName, strComments, strClientName;

    public String getStrClientName() {
        return strClientName;
    }

    public void setStrClientName(String strClientName) {
        this.strClientName = strClientName;
    }

    public String getStrComments() {
        return strComments;
    }

    public void setStrComments(String strComments) {
        this.strComments = strComments;
    }

    public String getSystemdatetime() {
        return systemdatetime;
    }

    public String getCheckname() {
        return checkname;
    }

    public String getLocation() {
        return location;
    }

    /**
     * distance is returned as the same text it was given; a caller that adds or compares distances
     * has to parse it first.
     */
    public String getDistance() {
        return distance;
    }

    public String getVisitmodeid() {
        return visitmodeid;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    /**
     * The six log values come first, then comments and client name; all are stored without checks,
     * so a null argument gives a null getter result.
     */
    public Travelogbean(String systemdatetime, String checkname,String location,String distance,String visitmodeid,String fullName,
                        String strComments,String strClientName) {
        this.systemdatetime = systemdatetime;
        this.checkname = checkname;
        this.location = location;
        this.distance = distance;
        this.visitmodeid = visitmodeid;
        this.fullName = fullName;
        this.strComments = strComments;
        this.strClientName = strClientName;
    }

    public void setSystemdatetime(String systemdatetime) {
        this.systemdatetime = systemdatetime;
    }

    public void setCheckname(String checkname) {
        this.checkname = checkname;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setVisitmodeid(String visitmodeid) {
        this.visitmodeid = visitmodeid;
    }
}
