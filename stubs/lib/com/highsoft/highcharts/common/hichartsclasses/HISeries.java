// Stands in for the Highcharts option class HISeries, which no registry reachable here serves: a plain value holder.
package com.highsoft.highcharts.common.hichartsclasses;

import java.util.ArrayList;

public class HISeries {

    private String name;
    private ArrayList data;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList getData() {
        return data;
    }

    public void setData(ArrayList data) {
        this.data = data;
    }
}
