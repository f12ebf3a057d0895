// Stands in for the Highcharts option class HIPlotOptions, which no registry reachable here serves: a plain value holder.
package com.highsoft.highcharts.common.hichartsclasses;

public class HIPlotOptions {

    private HIColumn column;
    private HIFunnel funnel;

    public HIColumn getColumn() {
        return column;
    }

    public void setColumn(HIColumn column) {
        this.column = column;
    }

    public void setFunnel(HIFunnel funnel) {
        this.funnel = funnel;
    }
}
