package com.huawei.phoneservice.faq.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.View;

public class BadgeHelper extends View {

    private final RectF bounds = new RectF();

    private int badgeNumber;

    private int badgeHeight;

    private int badgeWidth;

    /**
     * Instantiates a new Badge helper.
     *
     * @param context the context
     */
    public BadgeHelper(Context context) {
        super(context);
    }

    /**
     * Gets badge number.
     *
     * @return the badge number
     */
    public int getBadgeNumber() {
        return badgeNumber;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The bounds are rebuilt on every draw so they always cover the whole current view size.
        bounds.top = 0;
        bounds.left = 0;
        bounds.bottom = getHeight();
        bounds.right = getWidth();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A custom size is used only when both dimensions are positive; when no size is set the
        // default measurement applies, and a negative size throws.
        if (badgeWidth > 0 && badgeHeight > 0) {
            setMeasuredDimension(badgeWidth, badgeHeight);
        } else if (badgeWidth >= 0 && badgeHeight >= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            throw new IllegalStateException("如果你自定义了小红点的宽高,就不能设置其宽高小于0!");
        }
    }

    /**
     * Sets badge number.
     *
     * @param num the num
     */
    public void setBadgeNumber(int num) {
        this.badgeNumber = num;
        // INVISIBLE rather than GONE, so a zero badge hides but still keeps its space in the
        // parent.
        setVisibility((badgeNumber == 0) ? View.INVISIBLE : View.VISIBLE);
        invalidate();
    }
}
