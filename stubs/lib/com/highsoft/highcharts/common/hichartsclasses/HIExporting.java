// Stands in for the Highcharts option class HIExporting, which no registry reachable here serves: a plain value holder.
package com.highsoft.highcharts.common.hichartsclasses;

public class HIExporting {

    private Boolean enabled;

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }
}
