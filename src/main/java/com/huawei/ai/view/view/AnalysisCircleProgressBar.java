/*
 * Circular progress bar view that paints a gradient arc for the current progress, a small dot on
 * its right edge and then the base class's center content, and that can also spin itself
 * endlessly. The three-argument constructor reads colors, stroke width and text size from the
 * styled attributes before initPaints builds the text and dot paints from them, so that order must
 * be kept. onDraw turns the progress range held by BaseCircleBar into a sweep angle and a matching
 * gradient.
 */
package com.huawei.ai.view.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import androidx.annotation.Nullable;

import com.huawei.ai.R;

import unnamed.CalculateUtils;

/**
 * 首页圆形进度条
 */
public class AnalysisCircleProgressBar extends BaseCircleBar {
    public static final String TAG = "AiHomeCircleBar";
    public static final float DEFAULT_STROKE_WIDTH = 1;

    /**
     * Text color and unit color come from the styled attributes; unitColor is the fill of the dot
     * drawn in onDraw.
     */
    public int textColor;
    public int unitColor;

    public float strokeWidth;

    public int textSize;
    public int progressOffset;

    public Typeface textTypeface;

    public String centerStr;

    public Paint textPaint;
    public Paint dotPaint;


    public AnalysisCircleProgressBar(Context context) {
        this(context, null);
    }

    public AnalysisCircleProgressBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnalysisCircleProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AnalysisCircleProgressBar);
        textColor = typedArray.getColor(R.styleable.AnalysisCircleProgressBar_textColor, getResources().getColor(R.color.colorE6000));
        unitColor = typedArray.getColor(R.styleable.AnalysisCircleProgressBar_unitColor, getResources().getColor(R.color.black_60));
        strokeWidth = typedArray.getFloat(R.styleable.AnalysisCircleProgressBar_strokeWidth, DEFAULT_STROKE_WIDTH);
        textSize = typedArray.getDimensionPixelOffset(R.styleable.AnalysisCircleProgressBar_textSize, getResources().getDimensionPixelOffset(R.dimen.circle_progress_bar_text_size));
        typedArray.getDrawable(R.styleable.AnalysisCircleProgressBar_iconBitmap);
        typedArray.recycle();
        initPaints();
    }

    private void initPaints() {
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setStrokeWidth(strokeWidth);

        dotPaint = new Paint();
        dotPaint.setAntiAlias(true);
        dotPaint.setDither(true);
        dotPaint.setColor(unitColor);
        dotPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    /**
     * 旋转
     */
    public void startRotation() {
        // A full turn around the view's own center; with a linear interpolator, 3000 ms per turn
        // and infinite restarts, it spins at a steady speed until stopRotation clears it.
        RotateAnimation rotateAnimation =
            new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        setAnimation(rotateAnimation);
        rotateAnimation.setInterpolator(linearInterpolator);
        rotateAnimation.setDuration(3000);
        rotateAnimation.setRepeatMode(Animation.RESTART);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        startAnimation(rotateAnimation);
    }

    /**
     * 停止旋转
     */
    public void stopRotation() {
        // Clearing the view's animation ends the infinite rotation started by startRotation.
        clearAnimation();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // When the base class's isDrawProgress is false, nothing is drawn at all, not even the dot
        // or the center content.
        if (!isDrawProgress) {
            return;
        }

        final int delta = maxValue - minValue;
        // Sweep in whole degrees, using integer division: min 0, max 100 and progress 25 give 25 *
        // 360 / 100 = 90. A zero range yields 0 instead of dividing by zero.
        final int progressSweep = delta != 0 ? (progress - minValue) * 360 / (delta) : 0;
        final int[] colors = {startColor, endColor};
        // Fraction of the circle where the gradient reaches endColor, so the full color change
        // fits the drawn arc: a 90 degree sweep gives 0.25.
        final float position = (progressSweep) / 360f;
        final float[] positions = {0.0f, position};
        // The smaller side sets a square at the top-left corner, and the gradient is centered at
        // half of that side on both axes.
        float realWidth = Math.min(canvas.getWidth(), canvas.getHeight());
        SweepGradient shader = new SweepGradient(realWidth / 2, realWidth / 2, colors, positions);
        Matrix m = new Matrix();
        // A SweepGradient starts at the positive x axis, so rotating its matrix by startAngle
        // lines the start color up with the start of the arc.
        m.setRotate(startAngle, realWidth / 2, realWidth / 2);
        shader.setLocalMatrix(m);

        // Converts barWidth, a length along the ring, into degrees of a circle of circumference PI
        // * realWidth, worked out by CalculateUtils.div; barWidth 20 and realWidth 200 give 7200 /
        // 628.3, about 11.46, truncated to 11.
        final int wipeOffAngle = (int) CalculateUtils.div(barWidth * 360,
            Math.PI * realWidth);

        final RectF bounds = new RectF(arcRect);
        final float roundWidth = 6f;
        // Shrinks the arc rectangle by 6 px on every side before drawing.
        bounds.inset(roundWidth, roundWidth);
        progressPaint.setShader(shader);
        // The start moves forward by wipeOffAngle and the sweep shrinks by the same amount, so the
        // arc still ends at startAngle plus progressSweep.
        canvas.drawArc(bounds, startAngle + wipeOffAngle, progressSweep - wipeOffAngle, false, progressPaint);

        // A dot of radius 10 centered 10 px in from the right edge at mid-height, so it touches
        // that edge.
        canvas.drawCircle(canvas.getWidth() - 10, canvas.getHeight() / 2, 10, dotPaint);

        drawCenterContent(canvas);
    }

    /**
     * Only stores the value and does not request a redraw, so it shows up on the next draw.
     */
    public void setCenterStr(String centerStr) {
        this.centerStr = centerStr;
    }

    public void setTextTypeface(Typeface textTypeface) {
        this.textTypeface = textTypeface;
    }
}
