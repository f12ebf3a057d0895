// Stands in for the Highcharts option class HIColumn, which no registry reachable here serves: a plain value holder.
package com.highsoft.highcharts.common.hichartsclasses;

import com.highsoft.highcharts.common.HIColor;

public class HIColumn extends HISeries {

    private Number pointPadding;
    private Number borderWidth;
    private Boolean colorByPoint;
    private String stacking;
    private HIColor color;

    public void setPointPadding(Number pointPadding) {
        this.pointPadding = pointPadding;
    }

    public void setBorderWidth(Number borderWidth) {
        this.borderWidth = borderWidth;
    }

    public void setColorByPoint(Boolean colorByPoint) {
        this.colorByPoint = colorByPoint;
    }

    public void setStacking(String stacking) {
        this.stacking = stacking;
    }

    public void setColor(HIColor color) {
        this.color = color;
    }
}
