/*
 * ScrollView that, when its content sits at the top or bottom scroll limit, drags the first child
 * by half the finger movement and, on release, lays it back at the position saved when the drag
 * began, with a short animation.
 */
package com.huawei.fairyapi.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

import com.huawei.hvi.foundation.log.Logger;

/**
 * 橡皮筋效果ScrollView
 *
 */
public class BounceScrollView extends ScrollView {

    /**
     * Y of the previous ACTION_MOVE; ACTION_DOWN does not set it, so the first move of a drag
     * ignores it.
     */
    public float lastTouchY;

    public View contentView;

    public Rect originalRect = new Rect();

    // 手指是否开始移动
    public boolean moving = false;

    public BounceScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            contentView = getChildAt(0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (contentView != null) {
            handleTouchEvent(ev);
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            performClick();
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }


    public final void handleTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // Positive when the finger moves up: lastTouchY 500 and y 460 give 40, and the
                // child shifts up by 40 / 2 = 20 pixels; integer division turns 3 into 1.
                int deltaY = (int) (lastTouchY - event.getY());
                if (!moving) {
                    deltaY = 0;
                }
                lastTouchY = event.getY();
                if (canBounce()) {
                    int left = contentView.getLeft();
                    int top = contentView.getTop();
                    int right = contentView.getRight();
                    int bottom = contentView.getBottom();
                    // Saves the rest position only once per drag, before the first shift.
                    if (originalRect.isEmpty()) {
                        originalRect.set(left, top, right, bottom);
                    }
                    contentView.layout(left, top - deltaY / 2,
                            right,
                            bottom - deltaY / 2);
                }
                // 开始移动标志
                this.moving = true;
                break;
            }
            case MotionEvent.ACTION_UP: {
                if (hasOriginalPosition()) {
                    resetPosition();
                }
                // 结束移动标志
                this.moving = false;
                break;
            }
            default:
                Logger.i("default", "default");
                break;
        }
    }

    public final boolean canBounce() {
        // The difference of content and view heights is the maximum scroll; bouncing is allowed at
        // scroll 0 or exactly that maximum.
        int height = contentView.getMeasuredHeight() - getHeight();
        int scrollY = getScrollY();
        if (scrollY == 0 || scrollY == height) {
            return true;
        }
        return false;
    }

    public final boolean hasOriginalPosition() {
        return !originalRect.isEmpty();
    }

    public final void resetPosition() {
        TranslateAnimation animation =
                new TranslateAnimation(0, 0, contentView.getTop(), originalRect.top);
        // The 200 ms animation only plays the motion; the layout call below puts the child back at
        // once.
        animation.setDuration(200L);
        contentView.startAnimation(animation);
        contentView.layout(originalRect.left, originalRect.top, originalRect.right, originalRect.bottom);
        // Emptying the rect clears the drag's saved state, so the next drag records a fresh rest
        // position.
        originalRect.setEmpty();
    }
}
