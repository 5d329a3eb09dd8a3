/*
 * A RelativeLayout that takes every touch from its children and turns vertical drags into nested
 * pre-scroll offers to its parent. It scrolls its own content only when no parent takes the offer
 * or the parent consumes nothing. Every NestedScrollingChild2/3 method delegates to one
 * NestedScrollingChildHelper, which is rebuilt lazily after detach.
 */
package com.huawei.ai.view.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.view.NestedScrollingChild2;
import androidx.core.view.NestedScrollingChild3;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.ViewCompat;

/**
 * RelativeLayout that passes vertical drags to its nested scrolling parent.
 */
public class NestScrollableRelative extends RelativeLayout implements NestedScrollingChild2, NestedScrollingChild3 {
    private NestedScrollingChildHelper childHelper;

    private Context context;

    /**
     * Raw screen y of the previous event, so this view's own scrolling does not shift the values.
     */
    private int lastTouchY;

    /**
     * Raw y at touch-down, used only for the slop check.
     */
    private int downY;

    private final int touchSlop;

    /**
     * Reused output array; the helper clears it before asking the parent to fill in its
     * consumption.
     */
    private final int[] consumedOffset = new int[2];

    /**
     * onDetachedFromWindow nulls the helper, so it is recreated and re-enabled here on next use.
     */
    private NestedScrollingChildHelper getChildHelper() {
        if (childHelper == null) {
            childHelper = new NestedScrollingChildHelper(this);
            childHelper.setNestedScrollingEnabled(true);
        }
        return childHelper;
    }

    public NestScrollableRelative(Context context) {
        this(context, null);
    }

    public NestScrollableRelative(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NestScrollableRelative(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * constructor
     *
     * @param context context
     * @param attrs attrs
     * @param defStyleAttr defStyleAttr
     * @param defStyleRes defStyleRes
     */
    public NestScrollableRelative(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        childHelper = new NestedScrollingChildHelper(this);
        // The helper was just created, so this call only enables nested scrolling.
        getChildHelper().setNestedScrollingEnabled(true);
        touchSlop = ViewConfiguration.get(this.context).getScaledTouchSlop();
        setHapticFeedbackEnabled(false);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        childHelper = null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepting from the down event means children never receive any touch events.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Begins a nested scroll so the parent can accept it before any move is offered.
                downY = lastTouchY = (int) event.getRawY();
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
                break;
            case MotionEvent.ACTION_MOVE:
                int newRawY = (int) event.getRawY();
                int deltaY = newRawY - lastTouchY;
                // Updated even inside the slop, so the first move past it sends only its own step.
                // Example: slop 8, down at 500, moves to 505 and then 510. The second move exceeds
                // the slop and sends a delta of 5, not 10.
                lastTouchY = newRawY;
                if (Math.abs(downY - newRawY) > touchSlop) {
                    // dy is negated so a finger moving up offers a positive, toward-the-end
                    // scroll. If the parent consumes part of it, the rest is not applied here.
                    if (!dispatchNestedPreScroll(0, -deltaY, consumedOffset, null)
                            || consumedOffset[1] == 0) {
                        scrollBy(0, -deltaY);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // No velocity is tracked, so the gesture ends without any nested fling.
                stopNestedScroll();
                break;
            default:
                break;
        }
        // Returning true keeps every event of the gesture coming to this view.
        return true;
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        getChildHelper().setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return getChildHelper().isNestedScrollingEnabled();
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return getChildHelper().startNestedScroll(axes);
    }

    @Override
    public boolean startNestedScroll(int axes, int type) {
        return getChildHelper().startNestedScroll(axes, type);
    }

    @Override
    public void stopNestedScroll() {
        getChildHelper().stopNestedScroll();
    }

    @Override
    public void stopNestedScroll(int type) {
        getChildHelper().stopNestedScroll(type);
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return getChildHelper().hasNestedScrollingParent();
    }

    @Override
    public boolean hasNestedScrollingParent(int type) {
        return getChildHelper().hasNestedScrollingParent(type);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed,
                                        int[] selfOffsetInWindow) {
        return getChildHelper().dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed,
                selfOffsetInWindow);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed,
                                        int[] selfOffsetInWindow, int type) {
        return getChildHelper().dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed,
                selfOffsetInWindow, type);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] selfOffsetInWindow) {
        return getChildHelper().dispatchNestedPreScroll(dx, dy, consumed, selfOffsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] selfOffsetInWindow, int type) {
        return getChildHelper().dispatchNestedPreScroll(dx, dy, consumed, selfOffsetInWindow, type);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return getChildHelper().dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return getChildHelper().dispatchNestedPreFling(velocityX, velocityY);
    }

    /**
     * The NestedScrollingChild3 form lets the parent report what it consumed through the consumed
     * array.
     */
    @Override
    public void dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed,
                                     int[] offsetInWindow, int type, @NonNull int[] consumed) {
        getChildHelper().dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed,
                offsetInWindow, type, consumed);
    }
}
