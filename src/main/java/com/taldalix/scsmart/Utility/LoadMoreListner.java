package com.taldalix.scsmart.Utility;

public interface LoadMoreListner {
    void onLoadMore(int page);
}
