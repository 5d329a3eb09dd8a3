/*
 * Scroll listener that tells a subclass when to fetch more items and when the list has come to
 * rest on its last item, through onLoadMore and onReachEnd, both empty here. While the list
 * scrolls, onScrolled compares the last visible adapter position with the item count and calls
 * onLoadMore once fewer than the threshold remain. When scrolling stops, onScrollStateChanged
 * calls onReachEnd if the last item is visible. Only LinearLayoutManager (GridLayoutManager
 * included) and StaggeredGridLayoutManager are handled, and any other layout manager triggers
 * neither callback.
 */
package com.huawei.commonlib.view;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class RecyclerViewLoadMoreListener extends RecyclerView.OnScrollListener {
    /**
     * When true, the threshold check in onScrolled also runs for upward or zero vertical scrolls,
     * not only when dy is positive.
     */
    public boolean alwaysLoad = false;
    /**
     * Distance from the end, in items, inside which onLoadMore fires; grid and staggered layouts
     * multiply it by the span count so it counts rows.
     */
    public int threshold = 6;

    /**
     * Takes the largest of the per-span last positions. Because it starts at 0, spans that report
     * -1 (nothing visible) give 0 rather than -1.
     */
    public final int findLastVisiblePosition(StaggeredGridLayoutManager layoutManager) {
        int lastVisiblePosition = 0;
        int[] into = new int[layoutManager.getSpanCount()];
        layoutManager.findLastVisibleItemPositions(into);

        for (int i = 0; i < into.length; i++) {
            if (into[i] > lastVisiblePosition) {
                lastVisiblePosition = into[i];
            }
        }

        return lastVisiblePosition;
    }

    public boolean isAtEnd(RecyclerView rv) {
        boolean result = false;
        if (rv == null || rv.getAdapter() == null) {
            return false;
        }

        RecyclerView.LayoutManager layoutManager = rv.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager llm = (LinearLayoutManager) layoutManager;
            // GridLayoutManager extends LinearLayoutManager, so grids take this branch. With an
            // empty adapter both sides are -1, so the result is true.
            result = llm.findLastVisibleItemPosition() == rv.getAdapter().getItemCount() - 1;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager sgm = (StaggeredGridLayoutManager) layoutManager;
            int totalCount = rv.getAdapter().getItemCount();

            int lastPosition = findLastVisiblePosition(sgm);
            result = lastPosition == totalCount - 1;
        }

        return result;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        // Checked only once the list is idle, so onReachEnd is not called repeatedly during a
        // fling.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            if (isAtEnd(recyclerView)) {
                onReachEnd();
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        if (recyclerView == null) {
            return;
        }

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager llm = (LinearLayoutManager) layoutManager;
            int lastVisibleItem = llm.findLastVisibleItemPosition();
            int totalCount = recyclerView.getAdapter().getItemCount();
            int curThreshold = threshold;
            // Example: threshold 6 with 3 spans gives 18; with 100 items and last visible position
            // 85, 100 - 85 = 15 < 18, so onLoadMore runs.
            if (layoutManager instanceof GridLayoutManager) {
                GridLayoutManager glm = (GridLayoutManager) layoutManager;
                int spanCount = glm.getSpanCount();
                curThreshold = threshold * spanCount;
            }

            if (dy > 0 || alwaysLoad) {
                if (totalCount - lastVisibleItem < curThreshold) {
                    // This runs on every scroll callback that meets the condition, so onLoadMore
                    // can be called many times in a row and must tolerate repeated calls.
                    onLoadMore(recyclerView);
                }
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager sgm = (StaggeredGridLayoutManager) layoutManager;
            int totalCount = recyclerView.getAdapter().getItemCount();
            int lastVisibleItem = findLastVisiblePosition(sgm);

            if (dy > 0 || alwaysLoad) {
                if (totalCount - lastVisibleItem < threshold * sgm.getSpanCount()) {
                    onLoadMore(recyclerView);
                }
            }
        }
    }

    public void onLoadMore(RecyclerView rv) {

    }

    public void onReachEnd() {

    }
}
