/*
 * Smooth scroller whose scroll time grows in proportion to the scroll distance relative to the
 * layout manager's visible content size, capped at 500 ms.
 */
package com.huawei.hvi.ui.recyclerview.scroller;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * customize linear smooth scroller
 */
class CustomLinearSmoothScroller extends LinearSmoothScroller {
    private static final int VELOCITY_MS_500 = 500;

    public CustomLinearSmoothScroller(Context context) {
        super(context);
    }

    @Override
    public int calculateTimeForScrolling(int dx) {
        final RecyclerView.LayoutManager layoutManager = getLayoutManager();
        int verticalSpace = 0;
        if (layoutManager != null) {
            // For a vertical layout the span is the height minus top and bottom padding; otherwise
            // it is the width minus start and end padding. Despite its name, verticalSpace holds
            // either one.
            if (layoutManager.canScrollVertically()) {
                // Currently scrolling vertically
                verticalSpace = layoutManager.getHeight() - layoutManager.getPaddingTop() - layoutManager.getPaddingBottom();
            } else {
                // Currently scrolling horizontally
                verticalSpace = layoutManager.getWidth() - layoutManager.getPaddingStart() - layoutManager.getPaddingEnd();
            }
        }
        // A zero span, or no layout manager at all, gives 0 and avoids dividing by zero. Otherwise
        // time is dx*500/span, rounded: a span of 1000 with dx 400 gives 200 ms, while dx 1500
        // gives 750, which is capped to 500.
        if (verticalSpace == 0) {
            return 0;
        }
        // Looking for time by distance
        return Math.min(VELOCITY_MS_500, Math.round((float) (dx * VELOCITY_MS_500) / verticalSpace));
    }

}
