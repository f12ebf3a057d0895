// Stands in for the Highcharts option class HIFunnel, which no registry reachable here serves: a plain value holder.
package com.highsoft.highcharts.common.hichartsclasses;

public class HIFunnel extends HISeries {

    private String neckWidth;
    private String neckHeight;

    public void setNeckWidth(String neckWidth) {
        this.neckWidth = neckWidth;
    }

    public void setNeckHeight(String neckHeight) {
        this.neckHeight = neckHeight;
    }
}
