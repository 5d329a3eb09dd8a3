package com.huawei.commonlib.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.google.android.material.internal.ViewUtils;

/**
 *  Custom curved scroll bar
 * */
public class CurvedScrollBarView extends View {
    public int viewWidth;
    public int viewHeight;
    public int barWidth = 0;

    // Progress Bar Color
    public int indicatorColor = Color.parseColor("#64CCCCCC");

    // Scroll Bar Color
    public int trackColor = Color.parseColor("#FF262626");

    // Corresponding angle of the current progress
    public int progressAngle = 0;

    // Progress bar paint brush
    public Paint indicatorPaint;

    // Scroll bar paint brush
    public Paint trackPaint;

    public CurvedScrollBarView(Context context) {
        super(context);
        initPaints();
    }

    public CurvedScrollBarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public CurvedScrollBarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    public final void initPaints() {
        indicatorPaint = new Paint();
        indicatorPaint.setStrokeCap(Paint.Cap.ROUND);
        indicatorPaint.setAntiAlias(true);
        indicatorPaint.setColor(indicatorColor);
        indicatorPaint.setStrokeWidth(barWidth);
        indicatorPaint.setStyle(Paint.Style.STROKE);

        trackPaint = new Paint();
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setAntiAlias(true);
        trackPaint.setColor(trackColor);
        trackPaint.setStrokeWidth(barWidth);
        trackPaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Setting progress bars and scroll bars
     */
    public void setProgress(int progress, int max) {
        // A zero max would divide by zero, so the indicator stays at the start instead.
        if (max == 0) {
            progressAngle = 0;
        } else {
            // Progress maps onto 0 to 60 degrees; the 30-degree indicator plus 60 fills the
            // 90-degree track. Example: progress 50 of 100 gives 30 degrees. The integer product
            // can overflow for very large progress values.
            progressAngle = (progress * 60) / (max);
        }
        invalidate();
    }

    /**
     *  Call to initialize progress bar and scroll bar color
     */
    public void setColors(int indicatorColor, int trackColor) {
        // These paints are never reassigned to null; the colors are stored so that a later
        // initPaints() keeps them.
        this.indicatorColor = indicatorColor;
        this.trackColor = trackColor;
        if (indicatorPaint != null) {
            indicatorPaint.setColor(indicatorColor);
        }

        if (trackPaint != null) {
            trackPaint.setColor(trackColor);
        }
        invalidate();
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The size is read only once, on the first draw, so later resizes are not picked up.
        if (viewWidth == 0 && viewHeight == 0) {
            viewWidth = getWidth();
            viewHeight = getHeight();
        }

        // Draw Area
        float inset = (float) barWidth / 2;
        RectF rectF = new RectF(inset, inset, viewWidth - inset, viewHeight - inset);

        // Background scroll bar starts at -45 degrees and spans 90 degrees
        canvas.drawArc(rectF, -45, 90, false, trackPaint);
        // The progress arc starts at the track start, offset by the progress angle
        canvas.drawArc(rectF, -45 + progressAngle, 30, false, indicatorPaint);
    }

    @SuppressLint("RestrictedApi")
    public void setBarWidth(int barWidth) {
        // The width is given in dp and converted to pixels; the paints are rebuilt because they
        // copied the old width.
        this.barWidth = (int) ViewUtils.dpToPx(getContext(), barWidth);
        initPaints();
    }
}
