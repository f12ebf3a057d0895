/*
 * Groups five on/off feature flags with one String setting. There is no constructor, so each flag
 * starts false and b2bb2c starts null. The boolean getters use the "is" prefix, and each setter
 * just replaces its value.
 */
package com.taldalix.scsmart.bean;

public class AppActivityBean {
    private boolean on_off_duty;
    private boolean gps_track;
    private boolean call_track;
    private boolean check_in;
    private boolean product;

    public boolean isCheck_in() {
        return check_in;
    }

    public void setCheck_in(boolean check_in) {
        this.check_in = check_in;
    }

    public boolean isProduct() {
        return product;
    }

    public void setProduct(boolean product) {
        this.product = product;
    }

    public boolean isCall_track() {
        return call_track;
    }

    public void setCall_track(boolean call_track) {
        this.call_track = call_track;
    }

    public boolean isOn_off_duty() {
        return on_off_duty;
    }

    public void setOn_off_duty(boolean on_off_duty) {
        this.on_off_duty = on_off_duty;
    }

    public boolean isGps_track() {
        return gps_track;
    }

    public void setGps_track(boolean gps_track) {
        this.gps_track = gps_track;
    }

    /**
     * Declared after the flags but stored and accessed the same way, with no check on its content.
     */
    private String b2bb2c;

    public String getB2bb2c() {
        return b2bb2c;
    }

    public void setB2bb2c(String b2bb2c) {
        this.b2bb2c = b2bb2c;
    }


}
