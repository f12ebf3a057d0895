// Stands in for the legacy Places geo data API, which no registry reachable here serves: no place service can be reached, so it answers with no predictions.
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.maps.model.LatLngBounds;

public class GeoDataApi {

    public PendingResult<AutocompletePredictionBuffer> getAutocompletePredictions(GoogleApiClient client, String query, LatLngBounds bounds, AutocompleteFilter filter) {
        return PendingResults.immediatePendingResult(new AutocompletePredictionBuffer());
    }
}
