/*
 * Requests more data as the list nears its end. On each scroll it compares the layout manager's
 * item count with the last count it saw and calls onLoadMore with the next page number once the
 * highest visible position comes within visibleThreshold of the end. The loading flag blocks
 * further calls until the item count grows. resetState starts paging over for a new data set.
 */
package com.taldalix.scsmart.History.Model;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public abstract class NewHistoryEndlessRecyclerViewScrollListener extends RecyclerView.OnScrollListener {
    RecyclerView.LayoutManager mLayoutManager;
    /**
     * Counted in items; grid constructors multiply it by the span count, so with 2 spans it
     * becomes 6.
     */
    private int visibleThreshold = 3;
    private int currentPage = 0;
    /**
     * Starting at 1 with loading true means loading stays on until the list holds more than one
     * item.
     */
    private int previousTotalItemCount = 1;
    private boolean loading = true;
    private int startingPageIndex = 0;

    public NewHistoryEndlessRecyclerViewScrollListener(GridLayoutManager layoutManager) {
        this.mLayoutManager = layoutManager;
        visibleThreshold = visibleThreshold * layoutManager.getSpanCount();
    }

    public NewHistoryEndlessRecyclerViewScrollListener(LinearLayoutManager layoutManager) {
        this.mLayoutManager = layoutManager;
    }

    public NewHistoryEndlessRecyclerViewScrollListener(StaggeredGridLayoutManager layoutManager) {
        this.mLayoutManager = layoutManager;
        visibleThreshold = visibleThreshold * layoutManager.getSpanCount();
    }

    /**
     * Returns the largest position in the array (for [4, 7] it returns 7), or 0 for an empty
     * array.
     */
    public int getLastVisibleItem(int[] lastVisibleItemPositions) {
        int maxSize = 0;
        for (int i = 0; i < lastVisibleItemPositions.length; i++) {
            if (i == 0) {
                maxSize = lastVisibleItemPositions[i];
            } else if (lastVisibleItemPositions[i] > maxSize) {
                maxSize = lastVisibleItemPositions[i];
            }
        }
        return maxSize;
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {

        int totalItemCount = mLayoutManager.getItemCount();
        int firstVisibleItemPosition = 0;

        // Order matters: GridLayoutManager extends LinearLayoutManager, so it must be checked
        // before the linear case.
        if (mLayoutManager instanceof StaggeredGridLayoutManager) {
            int[] lastVisibleItemPositions = ((StaggeredGridLayoutManager) mLayoutManager).findLastVisibleItemPositions(null);
            firstVisibleItemPosition = getLastVisibleItem(lastVisibleItemPositions);
        } else if (mLayoutManager instanceof GridLayoutManager) {
            firstVisibleItemPosition = ((GridLayoutManager) mLayoutManager).findLastVisibleItemPosition();
        } else if (mLayoutManager instanceof LinearLayoutManager) {
            firstVisibleItemPosition = ((LinearLayoutManager) mLayoutManager).findLastVisibleItemPosition();
        }

        // A shrinking count is treated as a new data set: the page number goes back to the start,
        // and an empty list waits in loading mode.
        if (totalItemCount < previousTotalItemCount) {
            this.currentPage = this.startingPageIndex;
            this.previousTotalItemCount = totalItemCount;
            if (totalItemCount == 0) {
                this.loading = true;
            }
        }

        // Growth past the saved count means the requested page has arrived, so loading ends.
        if (loading && (totalItemCount > previousTotalItemCount)) {
            loading = false;
            previousTotalItemCount = totalItemCount;
        }

        // With threshold 3, 20 items and last visible position 18, 18 + 3 = 21 > 20 triggers the
        // next page.
        if (!loading && (firstVisibleItemPosition + visibleThreshold) > totalItemCount) {
            currentPage++;
            onLoadMore(currentPage, totalItemCount, view);
            loading = true;
        }
    }

    public void resetState() {
        this.currentPage = this.startingPageIndex;
        // Set to 0 here rather than 1, so after a reset any non-empty list ends loading.
        this.previousTotalItemCount = 0;
        this.loading = true;
    }

    public abstract void onLoadMore(int page, int totalItemsCount, RecyclerView view);
}
