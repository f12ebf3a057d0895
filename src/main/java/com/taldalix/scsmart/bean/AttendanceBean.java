/*
 * Holds one person's attendance row: name, designation, check-in and check-out times and places, a
 * time difference and a summary. All fields are public Strings, so callers can bypass the getters
 * and setters.
 */
package com.taldalix.scsmart.bean;

public class AttendanceBean {
    public String name;
    public String designationname;
    public String checkintime;
    public String checkouttime;
    public String timediff;
    public String summary;
    public String checkinlocation, checkoutlocation;

    /**
     * The argument order differs from the field order: the two locations come before timediff and
     * summary. Nothing is computed, so timediff is stored as given rather than derived from the
     * two times.
     */
    public AttendanceBean(String name, String designationname, String checkintime, String checkouttime, String checkinlocation, String checkoutlocation, String timediff, String summary) {
        this.name = name;
        this.designationname = designationname;
        this.checkintime = checkintime;
        this.checkouttime = checkouttime;
        this.timediff = timediff;
        this.summary = summary;
        this.checkinlocation = checkinlocation;
        this.checkoutlocation = checkoutlocation;
    }

    public String getName() {
        return name;
    }

    /**
     * These accessor names differ from the field names. getDesignation reads designationname, and
     * getCheckintimeloc and getCheckouttimeloc read the two location fields; the matching setters
     * below follow the same naming.
     */
    public String getDesignation() {
        return designationname;
    }

    public String getCheckintime() {
        return checkintime;
    }

    public String getCheckouttime() {
        return checkouttime;
    }

    public String getTimediff() {
        return timediff;
    }

    public String getSummary() {
        return summary;
    }

    public String getCheckintimeloc() {
        return checkinlocation;
    }

    public String getCheckouttimeloc() {
        return checkoutlocation;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDesignation(String designationname) {
        this.designationname = designationname;
    }

    public void setCheckintime(String checkintime) {
        this.checkintime = checkintime;
    }

    public void setCheckouttime(String checkouttime) {
        this.checkouttime = checkouttime;
    }

    public void setTimediff(String timediff) {
        this.timediff = timediff;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setCheckintimeloc(String checkinlocation) {
        this.checkinlocation = checkinlocation;
    }

    public void setCheckouttimeloc(String checkoutlocation) {
        this.checkoutlocation = checkoutlocation;
    }
}
