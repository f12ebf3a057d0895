// Stands in for the Highcharts option class HICSSObject, which no registry reachable here serves: a plain value holder.
package com.highsoft.highcharts.common.hichartsclasses;

public class HICSSObject {

    private String fontWeight;
    private String color;

    public void setFontWeight(String fontWeight) {
        this.fontWeight = fontWeight;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
