// Stands in for the Highcharts option class HIXAxis, which no registry reachable here serves: a plain value holder.
package com.highsoft.highcharts.common.hichartsclasses;

import java.util.ArrayList;

public class HIXAxis {

    private ArrayList<String> categories;
    private HICrosshair crosshair;

    public ArrayList<String> getCategories() {
        return categories;
    }

    public void setCategories(ArrayList<String> categories) {
        this.categories = categories;
    }

    public void setCrosshair(HICrosshair crosshair) {
        this.crosshair = crosshair;
    }
}
