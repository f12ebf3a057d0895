// Stands in for the Highcharts option class HILegend, which no registry reachable here serves: a plain value holder.
package com.highsoft.highcharts.common.hichartsclasses;

import com.highsoft.highcharts.common.HIColor;

public class HILegend {

    private Boolean enabled;
    private String verticalAlign;
    private Boolean reversed;
    private HIColor backgroundColor;
    private HIColor borderColor;
    private Number borderWidth;
    private Boolean shadow;

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setVerticalAlign(String verticalAlign) {
        this.verticalAlign = verticalAlign;
    }

    public void setReversed(Boolean reversed) {
        this.reversed = reversed;
    }

    public void setBackgroundColor(HIColor backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setBorderColor(HIColor borderColor) {
        this.borderColor = borderColor;
    }

    public void setBorderWidth(Number borderWidth) {
        this.borderWidth = borderWidth;
    }

    public void setShadow(Boolean shadow) {
        this.shadow = shadow;
    }
}
