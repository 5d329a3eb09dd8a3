/*
 * A horizontal scroll view that ignores touch input and moves only through page scrolling.
 * pageScroll works out a one-screen-wide window to the right or left of the current position and
 * clamps it to the content. scrollFocus then scrolls, through doScrollX, by the distance needed to
 * bring that window into view.
 */
package com.huawei.fairy.history;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

public class PraentClickScrollView extends HorizontalScrollView {

    private boolean scrollingEnabled = true;
    private final Rect rect = new Rect();

    public PraentClickScrollView(Context context) {
        super(context);
    }

    public PraentClickScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PraentClickScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PraentClickScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Zero deltas are skipped; otherwise the move is animated while scrollingEnabled is true and
     * immediate when it is false.
     */
    private void doScrollX(int delta) {
        if (delta != 0) {
            if (scrollingEnabled) {
                smoothScrollBy(delta, 0);
            } else {
                scrollBy(delta, 0);
            }
        }
    }

    private boolean scrollFocus(int direction, int newFocusableLeft, int newFocusableRight) {
        final int width = getWidth();
        final int screenLeft = getScrollX();
        final int screenRight = screenLeft + width;

        boolean goLeft = direction == View.FOCUS_LEFT;
        // Nothing moves when the window already lies inside the visible range; the result reports
        // whether a scroll was issued.
        boolean scrolled = newFocusableLeft < screenLeft || newFocusableRight > screenRight;
        if (scrolled) {
            int delta = goLeft ? (newFocusableLeft - screenLeft) : (newFocusableRight - screenRight);
            doScrollX(delta);
        }
        return scrolled;
    }

    @Override
    public boolean pageScroll(int direction) {
        boolean right = direction == View.FOCUS_RIGHT;
        int width = getWidth();
        if (right) {
            rect.left = getScrollX() + width;
            int count = getChildCount();
            if (count > 0) {
                View view = getChildAt(0);
                // Example: width 500, scrollX 600, child right edge 1200; the window would start
                // at 1100, but 1600 passes 1200, so it is pulled back to 700 and the delta becomes
                // 1200 - 1100 = 100.
                if (rect.left + width > view.getRight()) {
                    rect.left = view.getRight() - width;
                }
            }
        } else {
            rect.left = getScrollX() - width;
            // Example going left: scrollX 300 with width 500 gives -200, clamped to 0, so the
            // delta is 0 - 300 = -300.
            if (rect.left < 0) {
                rect.left = 0;
            }
        }
        rect.right = rect.left + width;
        return scrollFocus(direction, rect.left, rect.right);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // This view never handles touches itself; returning false lets a parent view handle the
        // events instead.
        return false;
    }
}
