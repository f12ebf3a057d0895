// Stands in for the Highcharts option class HITitle, which no registry reachable here serves: a plain value holder.
package com.highsoft.highcharts.common.hichartsclasses;

public class HITitle {

    private String text;
    private Number x;

    public void setText(String text) {
        this.text = text;
    }

    public void setX(Number x) {
        this.x = x;
    }
}
