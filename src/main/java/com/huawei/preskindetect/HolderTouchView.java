/*
 * Linear layout that turns vertical drags into holder heights between 0 and maxHeight, reports
 * them through OnScrollerCallback.onHolderHeight and consumes those move events. On release a
 * partly open holder is animated closed or fully open. currentHeight only changes through
 * setTopHolderViewHeight, so the host must feed the applied height back for the limits to work.
 */
package com.huawei.preskindetect;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.huawei.commonlib.util.ScreenUiUtils;

public class HolderTouchView extends LinearLayout {
    public int currentHeight;
    public float touchStartY = 0f;
    public OnScrollerCallback scrollerCallback;
    public int maxHeight = ScreenUiUtils.dpToPx(getContext(), 231.0F);

    public HolderTouchView(@NonNull Context context) {
        super(context);
    }

    public HolderTouchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            touchStartY = ev.getRawY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            if (scrollerCallback == null) {
                return super.dispatchTouchEvent(ev);
            }
            if (ev.getRawY() >= touchStartY) {
                // A fully open holder lets downward moves reach the children.
                if (currentHeight >= maxHeight) {
                    return super.dispatchTouchEvent(ev);
                }
                scrollerCallback.onHolderHeight(ev.getRawY() - touchStartY);
            } else {
                if (currentHeight <= 0) {
                    return super.dispatchTouchEvent(ev);
                }
                // Upward drags count down from full height: with maxHeight 600, a start at 800 and
                // a move to 700 reports 600 - 100 = 500.
                scrollerCallback.onHolderHeight(maxHeight - Math.abs(ev.getRawY() - touchStartY));
            }
            return true;

        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            // Heights of exactly 0 or maxHeight are already settled and need no animation.
            if (currentHeight != maxHeight && currentHeight != 0) {
                settleHolder();
            }
            touchStartY = 0;
        }
        return super.dispatchTouchEvent(ev);
    }

    public final void settleHolder() {
        if (null == scrollerCallback) {
            return;
        }
        // Integer halving: maxHeight 601 gives 300, so a height of 300 closes and 301 opens.
        scrollerCallback.onValueAnimator(currentHeight, currentHeight <= maxHeight / 2 ? 0 : maxHeight, 100);
    }

    public void setTopHolderViewHeight(int topHolderViewHeight) {
        this.currentHeight = topHolderViewHeight;
    }

    public void setScrollerCallback(OnScrollerCallback scrollCallback) {
        this.scrollerCallback = scrollCallback;
    }

    /**
     * expand为true时从0动画到最大高度，否则从最大高度动画到0。
     */
    public void setHolderViewStateChange(boolean expand) {
        if (null == scrollerCallback) {
            return;
        }
        if (expand) {
            // Uses 200 ms, twice the duration of the settle after a drag.
            scrollerCallback.onValueAnimator(0, maxHeight, 200);
        } else {
            scrollerCallback.onValueAnimator(maxHeight, 0, 200);

        }
    }

    public interface OnScrollerCallback {
        void onValueAnimator(int oldScroll, int newScroll, long duration);

        void onHolderHeight(float holderHeight);
    }
}
