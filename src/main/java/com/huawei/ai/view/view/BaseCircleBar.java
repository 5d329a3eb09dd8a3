/*
 * Draws a filled center circle, a full background ring and a progress arc. The constructor reads
 * the CircleLevelBar attributes, may enlarge the inner radius by the font scale, derives the outer
 * radius as innerRadius + ringWidth, and builds the paints. onMeasure ignores the parent's specs
 * and sizes the view to the circle plus padding; it also sets the center and the arc rectangle
 * that onDraw relies on. onDraw maps progress within minProgress..maxProgress to a sweep angle,
 * paints it with a flat color or a sweep gradient, and then calls drawOverlay for subclasses.
 * Among the setters, only setProgress requests a redraw.
 */
package com.huawei.ai.view.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.huawei.ai.R;
import com.huawei.commonlib.util.FontsUtils;
import com.huawei.hvi.foundation.log.Logger;

import unnamed.ArcMath;

/**
 * 圆形进度条
 *
 */
public class BaseCircleBar extends View {
    private static final String TAG = "BaseCircleBar";

    /**
     * 画笔对象
     */
    public Paint backgroundRingPaint;

    /**
     * 圆环的颜色
     */
    public int backgroundColor;

    /**
     * 画笔对象
     */
    public Paint centerPaint;

    /**
     * 画笔对象
     */
    public Paint progressRingPaint;

    /**
     * 中心的颜色
     */
    public int centerColor;

    /**
     * 圆环进度的颜色
     */
    public int progressColor;

    /**
     * The gradient colors are used only when gradientEnabled is true.
     */
    public int progressColorStart;

    public int progressColorEnd;

    public boolean gradientEnabled;

    /**
     * When true, applyFontScale enlarges innerRadius at construction if the system font scale is
     * above the default.
     */
    public boolean followFontScale;

    /**
     * 圆环的宽度
     */
    public int ringWidth;

    /**
     * 中心圆的半径
     */
    public int innerRadius;

    /**
     * 起始的角度
     */
    public int startAngle;

    /**
     * 圆半径
     */
    public int radius;

    /**
     * 最大进度
     */
    public int maxProgress;

    /**
     * The lower end of the progress range; it stays 0 unless setMinProgress is called, since no
     * attribute sets it.
     */
    public int minProgress;

    /**
     * 当前进度
     */
    public int progress;

    /**
     * 圆弧的矩形区域
     */
    public RectF arcBounds;

    /**
     * X轴中心点
     */
    public float centerX;

    /**
     * Y轴中心点
     */
    public float centerY;

    public BaseCircleBar(Context context) {
        this(context, null);
    }

    public BaseCircleBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseCircleBar(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray typeArray = context.obtainStyledAttributes(attrs, R.styleable.CircleLevelBar);
        backgroundColor = typeArray.getColor(R.styleable.CircleLevelBar_roundBackgroundColor,
                getResources().getColor(R.color.grey));

        progressColor = typeArray.getColor(R.styleable.CircleLevelBar_roundProgressColor,
                getResources().getColor(R.color.colorAccent));

        progressColorStart = typeArray.getColor(R.styleable.CircleLevelBar_roundProgressColorStart,
                getResources().getColor(R.color.colorAccent));

        progressColorEnd = typeArray.getColor(R.styleable.CircleLevelBar_roundProgressColorEnd,
                getResources().getColor(R.color.colorAccent));

        gradientEnabled = typeArray.getBoolean(R.styleable.CircleLevelBar_roundProgressColorGradient, false);
        centerColor = typeArray.getColor(R.styleable.CircleLevelBar_centerBackgroundColor, Color.WHITE);
        followFontScale = typeArray.getBoolean(R.styleable.CircleLevelBar_followFontScale, false);

        ringWidth = typeArray.getDimensionPixelOffset(R.styleable.CircleLevelBar_roundWidth,
                getResources().getDimensionPixelOffset(R.dimen.round_width));

        innerRadius = typeArray.getDimensionPixelOffset(R.styleable.CircleLevelBar_innerRadius,
                getResources().getDimensionPixelOffset(R.dimen.inner_radius));

        // Must run before radius is derived, so the scaled inner radius feeds the radius, the
        // measured size and the arc bounds; ringWidth itself is not scaled.
        applyFontScale();

        // For example, innerRadius 40 and ringWidth 8 give radius 48 and a view 96 px across plus
        // padding.
        radius = innerRadius + ringWidth;
        maxProgress = typeArray.getInt(R.styleable.CircleLevelBar_max, 100);
        startAngle = typeArray.getInt(R.styleable.CircleLevelBar_startAngle, 0);
        typeArray.recycle();

        initPaints();

        arcBounds = new RectF();
    }

    private void initPaints() {
        centerPaint = new Paint();
        centerPaint.setAntiAlias(true);
        centerPaint.setDither(true);
        centerPaint.setStyle(Paint.Style.FILL);
        centerPaint.setColor(centerColor);

        backgroundRingPaint = new Paint();
        backgroundRingPaint.setAntiAlias(true);
        backgroundRingPaint.setDither(true);
        backgroundRingPaint.setStyle(Paint.Style.STROKE);
        backgroundRingPaint.setStrokeWidth(ringWidth);

        // 圆环进度条(progress)
        progressRingPaint = new Paint();
        progressRingPaint.setAntiAlias(true);
        progressRingPaint.setDither(true);
        progressRingPaint.setStyle(Paint.Style.STROKE);
        progressRingPaint.setStrokeWidth(ringWidth);
    }

    public final void applyFontScale() {
        if (!followFontScale) {
            return;
        }
        if (!FontsUtils.isScaleAboveDefault()) {
            return;
        }
        // An inner radius of 40 at scale 1.3 becomes 52; any fraction is truncated by the int
        // cast.
        innerRadius = (int) (innerRadius * FontsUtils.getCurrentScale());
    }

    /**
     * 将内容绘制到canvas(画布)上
     *
     * @param canvas 画布对象
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        /*
         * 1、绘制中心的圆形
         */
        canvas.drawCircle(centerX, centerY, innerRadius, centerPaint);

        /*
         * 2、绘制圆环背景
         */
        backgroundRingPaint.setColor(backgroundColor);
        // A full 360-degree ring sits under the progress arc, so the unfilled part shows the
        // background color.
        canvas.drawArc(arcBounds, 0, 360, false, backgroundRingPaint);

        /*
         * 3、绘制圆环进度条
         */
        if (progress > 0) {
            progressRingPaint.setStrokeCap(Paint.Cap.ROUND);
            int sweepAngle = 0;
            int abs = maxProgress - minProgress;
            if (abs != 0) {
                // Integer math: range 0..100 at progress 25 gives 90 degrees, and progress 33
                // gives 11880 / 100 = 118; an empty range leaves the sweep at 0.
                sweepAngle = (progress - minProgress) * 360 / abs;
            }
            if (gradientEnabled) {
                int[] colors = {progressColorStart, progressColorEnd};
                // The gradient goes from the start color at angle 0 to the end color at the
                // sweep's share of a full turn.
                float[] positions = {0, sweepAngle / 360f};
                float min = Math.min(canvas.getWidth(), canvas.getHeight());
                // The gradient is centered at half the canvas's smaller side.
                SweepGradient sweepGradient = new SweepGradient(min / 2, min / 2, colors, positions);
                Matrix matrix = new Matrix();
                // A -90 rotation moves the gradient's zero angle from the 3 o'clock direction to
                // 12 o'clock.
                matrix.setRotate(-90, min / 2, min / 2);
                sweepGradient.setLocalMatrix(matrix);
                // An angle derived through ArcMath.divide from ringWidth·360 and the circumference
                // min·π, cast to int; the gradient arc starts that much later and is that much
                // shorter.
                int capsuleAngle = (int) ArcMath.divide((ringWidth * 360), (min * Math.PI));
                progressRingPaint.setShader(sweepGradient);
                canvas.drawArc(arcBounds, startAngle + capsuleAngle, sweepAngle - capsuleAngle, false, progressRingPaint);
            } else {
                progressRingPaint.setStrokeCap(Paint.Cap.ROUND);
                progressRingPaint.setColor(progressColor);
                // The flat-color arc starts at startAngle, measured clockwise from 3 o'clock, and
                // uses the full sweep.
                canvas.drawArc(arcBounds, startAngle, sweepAngle, false, progressRingPaint);
            }
            // Called only when progress is above 0, after the arc, so a subclass's drawing lands
            // on top.
            drawOverlay(canvas);
        }

    }

    /**
     * A method to override in child view so it can add more drawings
     *
     * @param canvas Canvas
     */
    public void drawOverlay(Canvas canvas) {
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        /*
         * 设置中心点的坐标
         */
        centerX = getPaddingLeft() + radius;
        centerY = getPaddingTop() + radius;

        /*
         * 设置圆弧矩形左上角和右下角坐标
         */
        int arcRadius = radius - ringWidth / 2;
        arcBounds.left = centerX - arcRadius;
        arcBounds.top = centerY - arcRadius;
        arcBounds.right = centerX + arcRadius;
        arcBounds.bottom = centerY + arcRadius;
        setMeasuredDimension(getPaddingLeft() + radius * 2 + getPaddingRight(),
                getPaddingTop() + radius * 2 + getPaddingBottom());
    }

    /**
     * 设置最大进度
     *
     * @param maxProgress 最大进度
     */
    public void setMaxProgress(int maxProgress) {
        // There is no redraw here; the new value takes effect on the next onDraw.
        this.maxProgress = maxProgress;
    }

    /**
     * 设置最小进度
     */
    public void setMinProgress(int progress) {
        // There is no redraw here; setting this equal to maxProgress makes onDraw use a sweep of
        // 0.
        this.minProgress = progress;
    }

    /**
     * 设置当前进度
     *
     * @param progress 进度
     */
    public void setProgress(int progress) {
        Logger.d(TAG, "setProgress: progress = " + progress + ",maxProgress = " + maxProgress);
        this.progress = progress;
        // postInvalidate queues the redraw on the UI thread, so this can be called from another
        // thread.
        this.postInvalidate();
    }

    /**
     * 设置圆环的颜色
     *
     * @param roundProgressColor 圆环颜色
     */
    public void setRoundProgressColor(int roundProgressColor) {
        // Applies only to the non-gradient arc, and only from the next redraw.
        progressColor = roundProgressColor;
    }

    public void setRoundProgressColorStart(int roundProgressColor) {
        // Applies only when gradientEnabled is true, and only from the next redraw.
        progressColorStart = roundProgressColor;
    }
}
