// Stands in for the Highcharts chart view, which no registry reachable here serves: it keeps its options and draws no chart.
package com.highsoft.highcharts.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.highsoft.highcharts.common.hichartsclasses.HIOptions;

public class HIChartView extends View {

    private HIOptions options;

    public HIChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HIOptions getOptions() {
        return options;
    }

    public void setOptions(HIOptions options) {
        this.options = options;
    }

    public void reload() {
        invalidate();
    }
}
