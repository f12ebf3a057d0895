// Stands in for the Highcharts option class HIYAxis, which no registry reachable here serves: a plain value holder.
package com.highsoft.highcharts.common.hichartsclasses;

public class HIYAxis {

    private Number min;
    private HITitle title;
    private HIStackLabels stackLabels;

    public void setMin(Number min) {
        this.min = min;
    }

    public HITitle getTitle() {
        return title;
    }

    public void setTitle(HITitle title) {
        this.title = title;
    }

    public HIStackLabels getStackLabels() {
        return stackLabels;
    }

    public void setStackLabels(HIStackLabels stackLabels) {
        this.stackLabels = stackLabels;
    }
}
