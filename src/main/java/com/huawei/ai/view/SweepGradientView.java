/*
 * Draws an upper arc stroked with a sweep gradient. Once a level from 0 to 10 is set, it also
 * draws a dot on that arc, filled with the gradient colour at that spot. The arc is centred on the
 * bottom middle of the view, and onDraw recomputes the geometry from the current size each frame.
 * setLevel clamps the level and triggers a redraw. colorAt and interpolateColor work out by hand
 * the colour the shader paints at a given fraction of the circle.
 */
package com.huawei.ai.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.huawei.ai.R;

import unnamed.DimenUtils;

/**
 * 阳光扫描框
 */
public class SweepGradientView extends View {

    public Paint paint = new Paint();
    /**
     * -1 means no level yet; onDraw draws only the arc until setLevel is called.
     */
    public int level = -1;
    public float ringMargin;
    public int dotRadius;
    public RectF arcRect = new RectF();

    public int[] gradientColors;
    /**
     * Fractions of the full circle, clockwise from 3 o'clock. The colour resource needs four
     * entries, because SweepGradient and colorAt both index colours in step with these positions.
     */
    public final float[] gradientPositions = {0.55f, 0.67f, 0.75f, 0.83f};
    public final Paint dotPaint = new Paint();

    public SweepGradientView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public final float normalize(float value, float start, float end) {
        // Returns where value sits between start and end as a fraction, or 0 when value equals
        // start or the span is zero. For example, 0.71 between 0.67 and 0.75 gives 0.5.
        return Math.abs(value - start) < 0.000001f
                ? 0f
                : (end - start == 0 ? 0 : (value - start) / (end - start));
    }

    /**
     * 渐变颜色
     *
     * @param percent 百分比
     * @return 颜色
     */
    public int colorAt(float percent) {
        float startPosition = gradientPositions[0];
        float endPosition = gradientPositions[gradientPositions.length - 1];

        if (percent < startPosition) {
            return gradientColors[0];
        } else if (percent >= endPosition) {
            return gradientColors[gradientPositions.length - 1];
        }
        for (int i = 0; i < gradientPositions.length - 1; ++i) {
            float position0 = gradientPositions[i];
            float position1 = gradientPositions[i + 1];
            if (percent >= position0 && percent < position1) {
                int beginColor = gradientColors[i];
                int endColor = gradientColors[i + 1];
                float gradientPercent = normalize(percent, position0, position1);
                return interpolateColor(beginColor, endColor, gradientPercent);
            }
        }
        return Color.WHITE;
    }

    public final int interpolateColor(int color1, int color2, float ratio) {
        int[] rgb1 = {Color.red(color1), Color.green(color1), Color.blue(color1)};
        int[] rgb2 = {Color.red(color2), Color.green(color2), Color.blue(color2)};
        int[] rgb = new int[3];
        for (int i = 0; i < rgb.length; ++i) {
            // Linear blend per channel, with +0.5 for rounding: red going from 0 to 255 at ratio
            // 0.5 gives 0 + 128 = 128. Alpha is forced opaque.
            rgb[i] = (int) (rgb1[i] + (ratio * (rgb2[i] - rgb1[i]) + 0.5f));
        }
        return Color.argb(0xFF, rgb[0], rgb[1], rgb[2]);
    }

    public final void init(Context context) {
        ringMargin = DimenUtils.getDimenPx(context, R.dimen.ui_1_dp);
        arcRect = new RectF();
        gradientColors = context.getResources().getIntArray(R.array.sundetect_gradient_color);
        dotRadius = DimenUtils.getDimenPx(context, R.dimen.ui_3_dp);

        initPaint(context);
    }

    public final void initPaint(Context context) {
        paint.setStrokeWidth(DimenUtils.getDimenPx(context, R.dimen.ui_2_dp));
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.SQUARE);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final int sweepAngle = 140;
        final int startAngle = 200;
        final int posAngle = 180;

        float radius = Math.floorDiv(Math.max(getWidth(), getHeight()), 2);
        int halfWidth = Math.floorDiv(getWidth(), 2);
        int height = getHeight();
        // Radius is half the larger dimension. The rect is inset by ringMargin, so the stroke's
        // centre line lies at radius - ringMargin, the same radius used for the dot.
        arcRect.set(halfWidth - radius + ringMargin, height - radius + ringMargin,
            halfWidth + radius - ringMargin, height + radius - ringMargin);
        SweepGradient sweepGradient = new SweepGradient(halfWidth, height,
            gradientColors, gradientPositions);
        paint.setShader(sweepGradient);
        // Canvas angles run clockwise from 3 o'clock with y pointing down, so 200° to 340° is the
        // upper arc between 20° above the left and right horizontals.
        canvas.drawArc(arcRect, startAngle, sweepAngle, false, paint);

        if (level == -1) {
            return;
        }

        // Each level adds 14°: level 0 gives 20° and level 10 gives 160°, spanning the 140° sweep.
        // With x = centre - cos and y = bottom - sin, 20° lands on the arc's left end (canvas
        // 200°). colorRange maps this to the shader fraction: level 5 gives 90°, and (90 + 180) /
        // 360 = 0.75, which is gradientColors[2].
        double currentRotate = (double) (+level * 14 + 20);
        double colorRange = (currentRotate + posAngle) / (posAngle * 2);
        int circleColor = colorAt((float) colorRange);
        double angle = (currentRotate / posAngle) * Math.PI;
        float x = (float) (halfWidth - Math.cos(angle) * (radius - ringMargin));
        float y = (float) (height - Math.sin(angle) * (radius - ringMargin));

        dotPaint.setAntiAlias(true);

        // 外边框圆
        dotPaint.setColor(Color.WHITE);
        // A white disc enlarged by ringMargin is drawn first and the coloured disc over it,
        // leaving a white ring.
        canvas.drawCircle(x, y, dotRadius + ringMargin, dotPaint);

        // 内圆
        dotPaint.setColor(circleColor);
        canvas.drawCircle(x, y, dotRadius, dotPaint);
    }

    public void setLevel(int level) {
        if (this.level != level) {
            final int maxLevel = 10;
            final int minLevel = 0;
            // Clamped to 0..10, so setLevel(15) draws as level 10; nothing is redrawn when the
            // requested value equals the stored one.
            this.level = Math.max(minLevel, Math.min(maxLevel, level));
            invalidate();
        }
    }

}
