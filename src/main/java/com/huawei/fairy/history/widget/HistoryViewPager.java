/*
 * ViewPager that decides on each move whether its parent may intercept the gesture: moves that are
 * mostly horizontal keep the touch in the pager, and mostly vertical ones let the parent take it.
 * Any IllegalArgumentException from the normal dispatch is logged and the event is reported as not
 * handled.
 */
package com.huawei.fairy.history.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.viewpager.widget.ViewPager;

import com.huawei.hvi.foundation.log.Logger;

/**
 * 历史记录--ViewPager
 */
public class HistoryViewPager extends ViewPager {

    private static final String TAG = "HistoryViewPager";

    /**
     * Last raw touch point; starts at -1 and is updated only on ACTION_MOVE.
     */
    private int lastX = -1;
    private int lastY = -1;

    public HistoryViewPager(Context context) {
        super(context);
    }

    public HistoryViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Raw screen coordinates, so deltas are not affected by the pager's own scrolling.
        int x = (int) ev.getRawX();
        int y = (int) ev.getRawY();
        ViewParent parent = getParent();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Each gesture starts with the parent barred from intercepting.
                parent.requestDisallowInterceptTouchEvent(true);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                int deltaX = x - lastX;
                int deltaY = y - lastY;
                // Ties favour the pager; for example, dx 10 and dy -4 keeps the touch, while dx 3
                // and dy 8 releases it to the parent.
                if (Math.abs(deltaX) >= Math.abs(deltaY)) {
                    parent.requestDisallowInterceptTouchEvent(true);
                } else {
                    parent.requestDisallowInterceptTouchEvent(false);
                }
                lastX = x;
                lastY = y;
                break;
            }
            default:
                break;
        }
        try {
            return super.dispatchTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            Logger.e(TAG, "dispatchTouchEvent failed", e);
        }
        // Reached only after an exception, reporting the event as not consumed.
        return false;
    }

}
