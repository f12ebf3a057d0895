// Stands in for the legacy Places prediction, which no registry reachable here serves.
package com.google.android.gms.location.places;

import android.text.style.CharacterStyle;

public interface AutocompletePrediction {

    String getPlaceId();

    CharSequence getFullText(CharacterStyle matchStyle);
}
