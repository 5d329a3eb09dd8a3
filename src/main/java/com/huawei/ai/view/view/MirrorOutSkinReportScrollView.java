/*
 * A NestedScrollView whose touch scrolling can be switched off; while disabled it neither
 * intercepts nor handles touches, so its children still get them.
 */
package com.huawei.ai.view.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

public class MirrorOutSkinReportScrollView extends NestedScrollView {

    private boolean scrollEnabled = true;

    public MirrorOutSkinReportScrollView(@NonNull Context context) {
        super(context);
    }
    public MirrorOutSkinReportScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
    public MirrorOutSkinReportScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The short-circuit skips the superclass entirely when disabled, so NestedScrollView does
        // not track the gesture at all.
        return scrollEnabled && super.onInterceptTouchEvent(ev);
    }
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false on a down event while disabled means this view gets no further events
        // from that gesture.
        return scrollEnabled && super.onTouchEvent(ev);
    }

    /**
     * Takes effect from the next touch event; any gesture already in progress is not cancelled.
     */
    public void setScrollEnabled(boolean enabled) {
        this.scrollEnabled = enabled;
    }
}
