// Stands in for the Highcharts option class HIOptions, which no registry reachable here serves: a plain value holder.
package com.highsoft.highcharts.common.hichartsclasses;

import java.util.ArrayList;

public class HIOptions {

    private HICredits credits;
    private HITitle title;
    private HIExporting exporting;
    private HIChart chart;
    private ArrayList<HIXAxis> xAxis;
    private ArrayList<HIYAxis> yAxis;
    private HILegend legend;
    private HITooltip tooltip;
    private HIPlotOptions plotOptions;
    private ArrayList<HISeries> series;

    public void setCredits(HICredits credits) {
        this.credits = credits;
    }

    public void setTitle(HITitle title) {
        this.title = title;
    }

    public void setExporting(HIExporting exporting) {
        this.exporting = exporting;
    }

    public HIChart getChart() {
        return chart;
    }

    public void setChart(HIChart chart) {
        this.chart = chart;
    }

    public ArrayList<HIXAxis> getXAxis() {
        return xAxis;
    }

    public void setXAxis(ArrayList<HIXAxis> xAxis) {
        this.xAxis = xAxis;
    }

    public void setYAxis(ArrayList<HIYAxis> yAxis) {
        this.yAxis = yAxis;
    }

    public void setLegend(HILegend legend) {
        this.legend = legend;
    }

    public void setTooltip(HITooltip tooltip) {
        this.tooltip = tooltip;
    }

    public void setPlotOptions(HIPlotOptions plotOptions) {
        this.plotOptions = plotOptions;
    }

    public ArrayList<HISeries> getSeries() {
        return series;
    }

    public void setSeries(ArrayList<HISeries> series) {
        this.series = series;
    }
}
