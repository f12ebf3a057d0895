package com.taldalix.scsmart.recyclerview;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.taldalix.scsmart.History.Model.NewHistoryEndlessRecyclerViewScrollListener;

public abstract class EndlessRecyclerViewScrollListener extends NewHistoryEndlessRecyclerViewScrollListener {

    public EndlessRecyclerViewScrollListener(LinearLayoutManager layoutManager) {
        super(layoutManager);
    }
}
