package com.taldalix.scsmart.Retrofit;

import android.view.View;

public interface ItemClickListner {
    void onItemClick(View v, int position);
}
