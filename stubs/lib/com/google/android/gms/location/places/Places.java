// Stands in for the legacy Places entry point, which no registry reachable here serves.
package com.google.android.gms.location.places;

public final class Places {

    public static final GeoDataApi GeoDataApi = new GeoDataApi();

    private Places() {
    }
}
