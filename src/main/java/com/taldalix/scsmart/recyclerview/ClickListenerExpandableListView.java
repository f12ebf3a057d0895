package com.taldalix.scsmart.recyclerview;

import android.view.View;

public interface ClickListenerExpandableListView {
    void onClick(View v, int groupPos, int childPos, String text);
}
