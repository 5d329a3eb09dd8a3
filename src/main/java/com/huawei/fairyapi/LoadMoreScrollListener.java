/*
 * Tells subclasses whether scrolling has stopped, and asks for more data once the list rests with
 * the last adapter row fully on screen.
 */
package com.huawei.fairyapi;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    public LoadMoreScrollListener() {
        super();
    }

    public abstract void loadMore();

    public abstract void scrollState(boolean isToBottom);

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Every moving state reports false and returns; only the idle state goes on to check the
        // position.
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            scrollState(false);
            return;
        }
        scrollState(true);
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        // Only LinearLayoutManager and its subclasses are checked; other layout managers never
        // trigger loadMore.
        if (lm instanceof LinearLayoutManager) {
            LinearLayoutManager linearManager = (LinearLayoutManager) lm;
            int lastPos = linearManager.findLastCompletelyVisibleItemPosition();
            // With 11 adapter rows, loadMore fires only when row 10 is completely visible; a
            // partly shown last row does not count.
            if (lastPos == (linearManager.getItemCount() - 1)) {
                loadMore();
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }
}
