/*
 * Draws one coloured dot on a circular track by rotating the canvas about the view centre by angle
 * degrees. The dot sits at the right edge and vertically centred before rotation, so a larger
 * angle moves it further round. showLevelWithAnim animates angle from 120 upward by 30 degrees per
 * level. Each frame picks the dot colour from a ten-entry palette according to how far angle has
 * moved past 120.
 */
package com.huawei.commonlib.view;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class UVDetectResultBarView extends View {
    public Paint paint;
    /**
     * Current rotation in degrees; 120 is the start of the bar, and 0 means nothing is drawn.
     */
    public int angle = 120;
    public int[] colors;
    public int dotRadius = 12;
    /**
     * The size and centre are cached on the first draw, only while both are 0, so later size
     * changes are not picked up.
     */
    public int viewWidth;
    public int viewHeight;
    public int dotX;
    public int dotY;
    public int centerX;
    public int centerY;

    public UVDetectResultBarView(Context context) {
        super(context);
        this.initPaint();
    }

    public UVDetectResultBarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.initPaint();
    }

    public UVDetectResultBarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initPaint();
    }

    public final void initPaint() {
        this.paint = new Paint();
        this.paint.setStrokeCap(Paint.Cap.ROUND);
        this.paint.setAntiAlias(true);
        this.paint.setColor(-65536);
        this.paint.setStrokeWidth(12.0F);
        this.paint.setStyle(Paint.Style.FILL);
        this.colors = new int[]{Color.parseColor("#9CC392"), Color.parseColor("#C0BF82"), Color.parseColor("#EEBB70"), Color.parseColor("#E4A26A"), Color.parseColor("#E08765"), Color.parseColor("#E26A60"), Color.parseColor("#C75D85"), Color.parseColor("#985DC9"), Color.parseColor("#7E43B7"), Color.parseColor("#672AA2")};
    }

    @SuppressLint("DrawAllocation")
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.viewWidth == 0 && this.viewHeight == 0) {
            this.viewWidth = this.getWidth();
            this.viewHeight = this.getHeight();
            this.centerX = this.viewWidth / 2;
            this.centerY = this.viewHeight / 2;
        }

        if (this.angle != 0) {
            if (this.dotX == 0 && this.dotY == 0) {
                // The position is fixed on first draw using the radius at that time: 12 px in from
                // the right edge plus one radius. A later radius change moves the edge but not the
                // centre.
                this.dotX = this.viewWidth - 12 - this.dotRadius;
                this.dotY = this.viewHeight / 2;
            }

            // Integer division gives one palette entry per 30 degrees. For example, 165 gives
            // index 1, and level 12 (480 degrees) gives 12, which is capped to the last index, 9.
            int colorIndex = (this.angle - 120) / 30;
            if (colorIndex >= this.colors.length) {
                colorIndex = this.colors.length - 1;
            }

            this.paint.setColor(this.colors[colorIndex]);
            canvas.rotate((float) this.angle, (float) this.centerX, (float) this.centerY);
            canvas.drawCircle((float) this.dotX, (float) this.dotY, (float) this.dotRadius, this.paint);
            // Rotating back by the same angle around the same centre undoes the earlier rotation,
            // so the canvas is left as it was given.
            canvas.rotate((float) (-this.angle), (float) this.centerX, (float) this.centerY);
        }
    }

    public void setBarRecycler(int rec) {
        // Sets the dot radius and redraws; the dot's position is not recomputed.
        this.dotRadius = rec;
        this.invalidate();
    }

    /**
     * Moves the dot from the start of the bar to the given level, 30 degrees a level, over the
     * given time in milliseconds.
     */
    public void showLevelWithAnim(int level, int duration) {
        ValueAnimator animator = ValueAnimator.ofInt(120, 120 + 30 * level);
        animator.setDuration(duration);
        animator.addUpdateListener(animation -> {
            this.angle = (int) animation.getAnimatedValue();
            this.invalidate();
        });
        animator.start();
    }
}
