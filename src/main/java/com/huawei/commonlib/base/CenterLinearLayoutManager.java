/*
 * Layout manager whose smooth scrolls bring the target item to the middle of the list at a slower
 * pace. smoothScrollToPosition replaces LinearLayoutManager's default scroller with
 * CenterLinearSmoothScroller. That scroller computes the distance between the item's center and
 * the visible box's center, and it takes its speed from the screen density.
 */
package com.huawei.commonlib.base;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 平滑滚动时将目标项居中
 *
 */

public class CenterLinearLayoutManager extends LinearLayoutManager {
    /**
     * CenterLinearLayoutManager
     * @param context context
     */
    public CenterLinearLayoutManager(Context context) {
        super(context);
    }

    /**
     * CenterLinearLayoutManager
     * @param context context
     * @param orientation orientation
     * @param reverseLayout reverseLayout
     */
    public CenterLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }


    /**
     * CenterLinearLayoutManager
     * @param context context
     * @param attrs attrs
     * @param defStyleAttr defStyleAttr
     * @param defStyleRes defStyleRes
     */
    public CenterLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // A new scroller is built for each call from the RecyclerView's context; the state
        // argument is not used.
        RecyclerView.SmoothScroller smoothScroller = new CenterLinearSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    public static class CenterLinearSmoothScroller extends LinearSmoothScroller {
        /**
         * CenterLinearSmoothScroller
         * @param context context
         */
        public CenterLinearSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Returns box center minus view center, ignoring snapPreference. Example: box 0..1000
            // has center 500 and view 800..1000 has center 900, so the result is -400 and the item
            // moves 400 px toward the start, where it ends up centered.
            return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
        }

        /**
         * 设置smoothScroller的速率
         * @param displayMetrics displayMetrics
         * @return float
         */
        @Override
        public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // Milliseconds per pixel. At 480 dpi this gives about 0.21 ms/px, so 1000 px takes
            // about 208 ms. That is four times slower than LinearSmoothScroller's default of 25 /
            // densityDpi.
            return 100f / (float) displayMetrics.densityDpi;
        }
    }
}
