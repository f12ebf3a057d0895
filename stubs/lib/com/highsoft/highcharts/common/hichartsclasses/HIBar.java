// Stands in for the Highcharts option class HIBar, which no registry reachable here serves: a plain value holder.
package com.highsoft.highcharts.common.hichartsclasses;

public class HIBar extends HISeries {
}
