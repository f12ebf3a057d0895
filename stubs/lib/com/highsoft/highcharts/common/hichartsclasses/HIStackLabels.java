// Stands in for the Highcharts option class HIStackLabels, which no registry reachable here serves: a plain value holder.
package com.highsoft.highcharts.common.hichartsclasses;

public class HIStackLabels {

    private Boolean enabled;
    private HICSSObject style;

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public HICSSObject getStyle() {
        return style;
    }

    public void setStyle(HICSSObject style) {
        this.style = style;
    }
}
