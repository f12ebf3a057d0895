package com.taldalix.scsmart.Retrofit;

import android.view.View;

public interface ItemClicks {
    void onItemClicks(View v, String value);
}
