/*
 * A ViewPager that takes the height of its tallest child and, on each move, decides whether its
 * parent may take over the touch stream. dispatchTouchEvent blocks parent interception on press,
 * then allows it only while movement is mostly vertical. onMeasure measures every child before
 * fixing its own height.
 */
package com.huawei.commonlib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.huawei.hvi.foundation.log.Logger;

/**
 * ViewPager that takes the height of its tallest child
 *
 */
public class CustomViewPager extends ViewPager {
    public int lastX = -1;
    public int lastY = -1;

    public CustomViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int x = (int) ev.getRawX();
        int y = (int) ev.getRawY();

        ViewParent parent = getParent();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                parent.requestDisallowInterceptTouchEvent(true);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // Uses movement since the previous move: a dx of 3 and a dy of 10 counts as
                // vertical, so the parent may intercept; a dx of 10 and a dy of 3 keeps the pager
                // in control.
                boolean isVerticalSliding = Math.abs(x - lastX) < Math.abs(y - lastY);
                parent.requestDisallowInterceptTouchEvent(!isVerticalSliding);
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
            Logger.e("CustomViewPager", "dispatchTouchEvent failed", e);
            return false;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mHeight = 0;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // Each child gets an unbounded height so it reports its natural height. For example,
            // children of 120 and 300 px give the pager a height of 300, and with no children the
            // height is 0.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int childHeight = child.getMeasuredHeight();
            if (childHeight > mHeight) {
                mHeight = childHeight;
            }
        }
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(mHeight, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
