/*
 * A NestedScrollView that tells a listener when scrolling has settled after the finger lifts. Each
 * ACTION_UP posts a delayed message to an inner Handler. On each run the handler compares the
 * current scroll offset with the offset saved on the previous run. If they match, it calls
 * onStop(true); otherwise it saves the new offset and posts itself again after the same delay.
 * releaseHandler drops queued messages and the handler, which ends both the touch trigger and any
 * running chain.
 */
package com.huawei.ai.view.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.huawei.commonlib.listener.ScrollViewStopListener;

/**
 * scroll view
 */
public class ListenerStopNestedScrollView extends NestedScrollView {

    /**
     * Offset sampled on the previous handler run; -1 until the first sample. It is not reset after
     * a stop, so a later lift with no movement reports stop on its first check.
     */
    private int lastScrollY = -1;

    // 滑动停止监听器
    private ScrollViewStopListener stopListener;

    /**
     * Becomes null after releaseHandler; every use checks for null, so a released view posts
     * nothing more.
     */
    private ScrollStopHandler scrollStopHandler;

    /**
     * Milliseconds between samples, so a stop is reported no sooner than one delay after the lift.
     */
    private int stopDelayMillis = 100;

    /**
     * 释放handler
     */
    public void releaseHandler() {
        // Passing null to removeCallbacksAndMessages clears every queued message, so no pending
        // check fires after release.
        if (scrollStopHandler != null) {
            scrollStopHandler.removeCallbacksAndMessages(null);
            scrollStopHandler = null;
        }
    }

    public ListenerStopNestedScrollView(@NonNull Context context) {
        super(context);
        init();
    }

    public ListenerStopNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ListenerStopNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        scrollStopHandler = new ScrollStopHandler();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            // Only the lift starts a check chain. A second lift before a chain ends queues another
            // message, so more than one chain can run and onStop can be called more than once.
            case MotionEvent.ACTION_UP:
                if (scrollStopHandler != null) {
                    scrollStopHandler.sendEmptyMessageDelayed(0, stopDelayMillis);
                }
                break;
            default:
                break;
        }

        // The event is still passed to NestedScrollView, so scrolling and flinging behave as
        // normal and the handler only observes.
        return super.onTouchEvent(ev);
    }

    public void setScrollViewStopListener(ScrollViewStopListener stopListener) {
        this.stopListener = stopListener;
    }

    /**
     * Non-static so it can read getScrollY and the outer view's fields.
     */
    private class ScrollStopHandler extends Handler {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                int currentScrollY = getScrollY();
                // Example: lift at y=300, then a fling. At 100 ms y=520 differs from 300, so it is
                // stored and reposted. At 200 ms y=600 is stored. At 300 ms y=600 matches, so
                // onStop(true) fires.
                if (currentScrollY == lastScrollY) {
                    if (stopListener != null) {
                        stopListener.onStop(true);
                    }
                } else {
                    lastScrollY = currentScrollY;
                    // If releaseHandler ran during a chain, the field is null and the chain ends
                    // here.
                    if (scrollStopHandler != null) {
                        scrollStopHandler.sendEmptyMessageDelayed(0, stopDelayMillis);
                    }
                }
            }
        }
    }
}
