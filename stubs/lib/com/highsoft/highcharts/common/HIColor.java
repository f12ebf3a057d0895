// Stands in for the Highcharts colour holder, which no registry reachable here serves: keeps the colour name or hex value.
package com.highsoft.highcharts.common;

public class HIColor {

    private final String value;

    private HIColor(String value) {
        this.value = value;
    }

    public static HIColor initWithName(String name) {
        return new HIColor(name);
    }

    public static HIColor initWithHexValue(String hex) {
        return new HIColor("#" + hex);
    }
}
