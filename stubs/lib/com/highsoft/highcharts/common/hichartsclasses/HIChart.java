// Stands in for the Highcharts option class HIChart, which no registry reachable here serves: a plain value holder.
package com.highsoft.highcharts.common.hichartsclasses;

public class HIChart {

    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
