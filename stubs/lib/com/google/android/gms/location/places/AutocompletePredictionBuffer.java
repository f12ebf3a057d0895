// Stands in for the legacy Places prediction buffer, which no registry reachable here serves: always a successful, empty result.
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.util.Collections;
import java.util.Iterator;

public class AutocompletePredictionBuffer implements Result {

    @Override
    public Status getStatus() {
        return Status.RESULT_SUCCESS;
    }

    public int getCount() {
        return 0;
    }

    public Iterator<AutocompletePrediction> iterator() {
        return Collections.emptyIterator();
    }

    public void release() {
    }
}
