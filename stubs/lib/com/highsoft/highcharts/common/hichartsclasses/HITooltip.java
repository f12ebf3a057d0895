// Stands in for the Highcharts option class HITooltip, which no registry reachable here serves: a plain value holder.
package com.highsoft.highcharts.common.hichartsclasses;

public class HITooltip {

    private String pointFormat;
    private String headerFormat;

    public void setPointFormat(String pointFormat) {
        this.pointFormat = pointFormat;
    }

    public void setHeaderFormat(String headerFormat) {
        this.headerFormat = headerFormat;
    }
}
