package com.huawei.hvi.ui.recyclerview.loadmorelistener;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal scrolling to load more listener
 */
public abstract class HorizontalLoadMoreListener extends RecyclerView.OnScrollListener {
    // The initialization load threshold is set up -> 6
    public int threshold = 6;

    /**
     * Swipe left to trigger loading more
     */
    public void onReachEnd() {
        // Empty by default, subclasses may override
    }

    /**
     * Swipe right to trigger loading more
     */
    public void onReachStart() {
        // Empty by default, subclasses may override
    }

    /**
     * Reacts only when a drag begins, so a list already pinned at an edge (where scrolling
     * produces no onScrolled call) can still ask for more data.
     */
    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Without an adapter or a linear layout manager there are no item positions to compare
        // with the threshold.
        if (null == recyclerView.getAdapter() || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        final RecyclerView.Adapter adapter = recyclerView.getAdapter();
        final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (newState != RecyclerView.SCROLL_STATE_DRAGGING) {
            return;
        }

        // Whether I can scroll left or right
        final boolean isScrollMax =
                (recyclerView.canScrollHorizontally(-1) && !isRtl(recyclerView)) || (recyclerView.canScrollHorizontally(1) && isRtl(recyclerView));

        // Direction is mirrored in right-to-left layouts: the end is on the left there, so "can
        // scroll further" is checked the other way round.
        final boolean isScrollMin =
                (recyclerView.canScrollHorizontally(1) && !isRtl(recyclerView)) || (recyclerView.canScrollHorizontally(-1) && isRtl(recyclerView));

        if (!isScrollMin) {
            int lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
            // If the number of data in the current interface has reached the preset thresehold, load the new data
            if ((adapter.getItemCount() - lastVisibleItem) <= threshold) {
                onReachEnd();
            }
        }
        if (!isScrollMax) {
            int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
            if (firstVisibleItem <= threshold) {
                onReachStart();
            }
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // If you stop scrolling, you don't need to load it -> when dx = 0 is equivalent to when the recycleView has stopped scrolling
        if (dx != 0) {
            if (null == recyclerView.getAdapter() || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
                return;
            }
            final RecyclerView.Adapter adapter = recyclerView.getAdapter();
            final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // A negative dx means moving toward the end only in right-to-left layouts; in
            // left-to-right it is the opposite, and this equality covers both cases.
            if ((dx < 0) == isRtl(recyclerView)) {
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                if ((adapter.getItemCount() - lastVisibleItem) <= threshold) {
                    onReachEnd();
                }
            } else {
                int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                // Fires on every scroll step within the threshold, so onReachStart may be called
                // repeatedly; the handler must ignore calls made while a load is pending.
                if (firstVisibleItem <= threshold) {
                    onReachStart();
                }
            }
        }
    }

    /**
     * Reads the direction from the view on each call, so a layout direction changed at runtime is
     * honoured.
     */
    public final boolean isRtl(View view) {
        return view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }
}
