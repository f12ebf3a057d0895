// Stands in for the legacy Places autocomplete filter, which no registry reachable here serves; nothing is read from it.
package com.google.android.gms.location.places;

public class AutocompleteFilter {
}
