/*
 * Watches horizontal scrolling of a RecyclerView that uses a LinearLayoutManager and calls
 * onNearEnd or onNearStart when the visible range comes within preloadThreshold items of either
 * end, taking right-to-left layouts into account. Both hooks are empty and meant to be overridden.
 * The checks run on every horizontal onScrolled delta and again when a drag starts, so a hook can
 * be called many times in a row.
 */
package com.huawei.commonlib.util;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hvi.foundation.utils.LanguageUtils;

public class HorizontalLoadMoreListener extends RecyclerView.OnScrollListener {
    public final int preloadThreshold;

    /**
     * RecyclerView预加载滑动回调
     *
     * @param preloadThreshold 预加载item阈值
     */
    public HorizontalLoadMoreListener(int preloadThreshold) {
        // Negative thresholds are clamped to 0.
        this.preloadThreshold = Math.max(preloadThreshold, 0);
    }

    public HorizontalLoadMoreListener() {
        // Default threshold of five items.
        this.preloadThreshold = 5;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        RecyclerView.LayoutManager oriLayoutManager = recyclerView.getLayoutManager();
        int itemCount;
        int lastVisibleItem;
        // Without an adapter or a LinearLayoutManager, both edge checks are skipped.
        if (adapter != null && oriLayoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) oriLayoutManager;

            switch (newState) {
                case RecyclerView.SCROLL_STATE_DRAGGING:  //rv滑动中
                    // 手触发的滑动事件
                    boolean hasNext =
                        recyclerView.canScrollHorizontally(-1);
                    boolean hasPre =
                        recyclerView.canScrollHorizontally(1);

                    // hasNext is true while the list can still scroll left, and hasPre while it
                    // can scroll right. The end check runs once the list cannot move further
                    // toward its logical end, which is the right edge in LTR and the left edge in
                    // RTL.
                    if ((!hasPre && !LanguageUtils.isRTL()) || (!hasNext && LanguageUtils.isRTL())) {
                        lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                        itemCount = adapter.getItemCount();
                        // Example: with 20 items, last visible index 16 and threshold 5, 20 - 16 =
                        // 4 ≤ 5, so onNearEnd runs.
                        if (itemCount - lastVisibleItem <= preloadThreshold) {
                            // 准备加载更多
                            onNearEnd();
                        }
                    }
                    if ((!hasNext && !LanguageUtils.isRTL()) || (!hasPre && LanguageUtils.isRTL())) {
                        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                        // With no visible child, the position is RecyclerView.NO_POSITION (-1),
                        // which also passes this check.
                        if (firstVisibleItem <= preloadThreshold) {
                            // 准备加载更多
                            onNearStart();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 列表横向向左滑动，距离结尾{@link #preloadThreshold}以内时触发，需要在具体使用处实现
     */
    public void onNearEnd() {
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Purely vertical deltas are ignored.
        if (dx == 0) {
            // 无横向滚动
            return;
        }

        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        RecyclerView.LayoutManager oriLayoutManager = recyclerView.getLayoutManager();
        if (adapter != null && oriLayoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) oriLayoutManager;

            // In LTR a positive dx moves toward the end, and in RTL a negative dx does, so this
            // comparison selects the end check for either layout direction.
            if ((dx < 0) == LanguageUtils.isRTL()) {
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                int itemCount = adapter.getItemCount();
                if (itemCount - lastVisibleItem <= preloadThreshold) {
                    // 准备加载更多
                    onNearEnd();
                }
            } else {
                int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                if (firstVisibleItem <= preloadThreshold) {
                    // 准备加载更多
                    onNearStart();
                }
            }
        }
    }

    /**
     * 列表横向向右滑动，距离开头{@link #preloadThreshold}以内时触发，需要在具体使用处实现
     */
    public void onNearStart() {
    }
}
