/*
 * Nested scroll view that shares downward drags with a collapsible top holder. While the holder is
 * not fully open and the content sits at its top, downward moves go to
 * OnScrollerCallback.onHolderHeight instead of scrolling, and on release settleTopHolder animates
 * the holder closed or open. The host must push the holder's current height back through
 * setTopHolderViewHeight, because every decision reads topHolderViewHeight.
 */
package com.huawei.preskindetect;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.huawei.commonlib.util.ScreenUiUtils;

public class CustomNestedScrollView extends NestedScrollView {
    /**
     * Fully open holder height: 231 dp converted to pixels.
     */
    public int holderHeight = ScreenUiUtils.dpToPx(getContext(), 231.0F);

    public boolean selfScroll = true;
    public int topHolderViewHeight;
    public int scrollY = 0;
    public float lastTouchY = 0f;
    public OnScrollerCallback scrollerCallback;

    public CustomNestedScrollView(@NonNull Context context) {
        super(context);
    }

    public CustomNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            lastTouchY = ev.getRawY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // A fully open holder means normal scrolling.
            if (topHolderViewHeight == holderHeight) {
                return super.dispatchTouchEvent(ev);
            }
            // 判断向上还是向下滑动，如果向下滑动则外部View滚动
            if (ev.getRawY() >= lastTouchY && scrollY == 0) {
                if (scrollerCallback != null) {
                    scrollerCallback.onHolderHeight(ev.getRawY() - lastTouchY);
                    return true;
                }
            }
        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            lastTouchY = 0;
            settleTopHolder();
        }
        return super.dispatchTouchEvent(ev);
    }

    public final void settleTopHolder() {
        if (null == scrollerCallback) {
            return;
        }
        // With holderHeight 600 the cut-off is 300, so a height of 300 settles to 0 and 301
        // settles to 600, over 100 ms.
        int cutOff = holderHeight / 2;
        scrollerCallback.onValueAnimator(topHolderViewHeight, topHolderViewHeight <= cutOff
                ? 0 : holderHeight, 100);
    }

    public void setTopHolderViewHeight(int topHolderViewHeight) {
        this.topHolderViewHeight = topHolderViewHeight;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Cached so the move handling knows whether the content is at its top.
        scrollY = t;
        super.onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            setSelfScroll(true);
        }
        return super.onTouchEvent(event);
    }

    public void setScrollerCallback(OnScrollerCallback scrollCallback) {
        this.scrollerCallback = scrollCallback;
    }

    public void setSelfScroll(boolean selfScroll) {
        this.selfScroll = selfScroll;
    }

    public boolean isSelfScroll() {
        return selfScroll;
    }

    public interface OnScrollerCallback {
        void onValueAnimator(int oldScroll, int newScroll, long duration);

        void onHolderHeight(float holderHeight);
    }
}
