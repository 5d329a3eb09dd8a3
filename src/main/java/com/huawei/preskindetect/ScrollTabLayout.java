/*
 * A TabLayout that records whether a tab selection began with a touch on the strip. A touch-down
 * sets selfSelectScroll to true, and code that selects tabs itself clears the flag first, so
 * listeners can tell the two cases apart.
 */
package com.huawei.preskindetect;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.tabs.TabLayout;

public class ScrollTabLayout extends TabLayout {
    /**
     * Starts true, so selections before any touch count as touch-started.
     */
    public boolean selfSelectScroll = true;

    public ScrollTabLayout(@NonNull Context context) {
        super(context);
    }

    public boolean isSelfSelectScroll() {
        return selfSelectScroll;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Set before the event is passed on, so the selection it leads to already sees true.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            setSelfSelectScroll(true);
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setSelfSelectScroll(boolean selfSelectScroll) {
        this.selfSelectScroll = selfSelectScroll;
    }

    public ScrollTabLayout(@NonNull Context context,
                           @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollTabLayout(@NonNull Context context,
                           @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
