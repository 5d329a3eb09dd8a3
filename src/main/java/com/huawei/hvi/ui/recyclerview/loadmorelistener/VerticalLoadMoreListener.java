package com.huawei.hvi.ui.recyclerview.loadmorelistener;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * vertical scrolling to load more listener
 */
public abstract class VerticalLoadMoreListener extends RecyclerView.OnScrollListener {
    // init set load threshold -> 6
    public int threshold = 6;

    /**
     * swipe down to trigger loading more
     */
    public void onReachEnd() {
    }

    /**
     * Swipe up to trigger loading more
     * Leave an empty implementation, if there is a subclass that needs to be focused
     */
    public void onReachStart() {
    }

    /**
     * As in the horizontal variant, a drag at an edge triggers a load even when no scroll event
     * follows.
     */
    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (null == recyclerView.getAdapter()) {
            return;
        }
        final RecyclerView.Adapter adapter = recyclerView.getAdapter();
        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // The threshold is counted in items, not rows; it stays negative for managers that are not
        // linear or grid.
        int threshold = computeItemThreshold(layoutManager);

        if (!(layoutManager instanceof LinearLayoutManager) || threshold < 0) {
            return;
        }
        // Whether you can scroll up and down journey
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            // True when the list can still move toward the start; the load toward the start
            // happens only when it cannot.
            boolean isScrollMax = recyclerView.canScrollVertically(-1);
            // Only a list that cannot scroll further down is considered at its end, as here the
            // drag alone gives no direction.
            if (!recyclerView.canScrollVertically(1)) {
                int lastVisibleItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                // If the current screen data has reached the preset load threshold, start loading the data
                if (adapter.getItemCount() - lastVisibleItem <= threshold) {
                    onReachEnd();
                }
            }
            if (!(isScrollMax)) {
                int firstVisibleItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                if (firstVisibleItem <= threshold) {
                    onReachStart();
                }
            }
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // If you stop scrolling, you don't need to load it -> when dy = 0 is equivalent to when the recycleView has stopped scrolling
        if (dy != 0) {
            if (null == recyclerView.getAdapter()) {
                return;
            }
            final RecyclerView.Adapter adapter = recyclerView.getAdapter();
            final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // Computed on every scroll event, so a change to the span count takes effect at once.
            int threshold = computeItemThreshold(layoutManager);
            if (!(layoutManager instanceof LinearLayoutManager) || threshold < 0) {
                return;
            }
            // Positive dy is downward, toward the end; negative dy is upward, toward the start.
            if (dy > 0) {
                int lastVisibleItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                // If the current screen data has reached the preset load threshold, start loading the data
                if (adapter.getItemCount() - lastVisibleItem <= threshold) {
                    onReachEnd();
                }
            } else {
                int firstVisibleItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                if (firstVisibleItem <= threshold) {
                    onReachStart();
                }
            }
        }
    }

    /**
     * calculation threshold
     *
     * @param layoutManager layoutManager
     * @return threshold
     */
    public final int computeItemThreshold(RecyclerView.LayoutManager layoutManager) {
        // -1 marks an unsupported layout manager, and callers return early on it.
        int thresholdRes = -1;
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            // Rows become items: threshold 6 with 3 spans gives 18 items.
            thresholdRes = threshold * gridLayoutManager.getSpanCount();
        } else if (layoutManager instanceof LinearLayoutManager) {
            thresholdRes = threshold;
        }
        return thresholdRes;
    }
}
