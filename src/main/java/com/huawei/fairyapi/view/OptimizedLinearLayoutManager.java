/*
 * Wraps the library's linear layout manager so that an IndexOutOfBoundsException thrown during a
 * layout pass or any item-change callback is caught and logged instead of propagating. The catch
 * covers that exception type only; any other exception from the superclass still propagates. A
 * separate one-way flag can turn off vertical scrolling, and while it is set canScrollVertically
 * reports false.
 */
package com.huawei.fairyapi.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.commonlib.util.LogUtil;

/**
 * 优化 RecyclerView 崩溃
 * <p>
 * 捕获布局与数据变更回调中的 IndexOutOfBoundsException
 */
public class OptimizedLinearLayoutManager extends LinearLayoutManager {

    private static final String TAG = OptimizedLinearLayoutManager.class.getSimpleName();

    /**
     * Starts false and is only ever set to true, by disableScrollVertically; no shown code resets
     * it.
     */
    private boolean mIsDisable = false;

    public OptimizedLinearLayoutManager(Context context) {
        super(context);
    }

    public OptimizedLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public OptimizedLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    /**
     * One-way switch: the manager cannot scroll vertically again after this call, because nothing
     * clears the flag.
     */
    public void disableScrollVertically() {
        mIsDisable = true;
    }

    // 禁用 RecyclerView 的滑动时使用
    @Override
    public boolean canScrollVertically() {
        // When the flag is set, this returns false even for a vertical layout; otherwise the
        // superclass decides, which in a horizontal layout is already false.
        if (mIsDisable) {
            return false;
        }
        return super.canScrollVertically();
    }


    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // When the exception is caught, the layout pass stops at the point it was thrown and the
        // method returns normally, so children may be left partly laid out until the next pass.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            LogUtil.e(TAG, "onLayoutChildren() " + e.toString());
        }
    }

    @Override
    public void onItemsChanged(RecyclerView recyclerView) {
        try {
            super.onItemsChanged(recyclerView);
        } catch (IndexOutOfBoundsException e) {
            LogUtil.e(TAG, "onItemsChanged() " + e.toString());
        }
    }

    @Override
    public void onItemsRemoved(RecyclerView recyclerView, int positionStart, int itemCount) {
        try {
            super.onItemsRemoved(recyclerView, positionStart, itemCount);
        } catch (IndexOutOfBoundsException e) {
            LogUtil.e(TAG, "onItemsRemoved() " + e.toString());
        }
    }

    @Override
    public void onItemsMoved(RecyclerView recyclerView, int from, int to, int itemCount) {
        try {
            super.onItemsMoved(recyclerView, from, to, itemCount);
        } catch (IndexOutOfBoundsException e) {
            LogUtil.e(TAG, "onItemsMoved() " + e.toString());
        }
    }

    @Override
    public void onItemsUpdated(RecyclerView recyclerView, int positionStart, int itemCount) {
        try {
            super.onItemsUpdated(recyclerView, positionStart, itemCount);
        } catch (IndexOutOfBoundsException e) {
            LogUtil.e(TAG, "onItemsUpdated() " + e.toString());
        }
    }

    /**
     * The payload overload logs the same text as the three-argument version, so the log line does
     * not show which overload failed.
     */
    @Override
    public void onItemsUpdated(RecyclerView recyclerView, int positionStart, int itemCount, Object payload) {
        try {
            super.onItemsUpdated(recyclerView, positionStart, itemCount, payload);
        } catch (IndexOutOfBoundsException e) {
            LogUtil.e(TAG, "onItemsUpdated() " + e.toString());
        }
    }

    @Override
    public void onItemsAdded(RecyclerView recyclerView, int positionStart, int itemCount) {
        try {
            super.onItemsAdded(recyclerView, positionStart, itemCount);
        } catch (IndexOutOfBoundsException e) {
            LogUtil.e(TAG, "onItemsAdded() " + e.toString());
        }
    }

}
