/*
 * Clips the image to the largest circle centred in the view and, when the border colour is not
 * fully transparent, strokes a ring just inside that circle. The paint starts transparent, so no
 * ring shows until setBorderColor sets a visible colour; that method redraws only when the colour
 * actually changes.
 */
package com.huawei.commonlib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view that shows its picture cut to a circle, with an optional ring around it.
 */
public class CircleImageView extends AppCompatImageView {
    private static final float BORDER_WIDTH_DP = 2f;

    private final Path clipPath = new Path();

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        borderPaint.setStyle(Paint.Style.STROKE);
        // The width is 2 dp converted to pixels: density 3 gives a 6 px stroke.
        borderPaint.setStrokeWidth(BORDER_WIDTH_DP * context.getResources().getDisplayMetrics().density);
        borderPaint.setColor(Color.TRANSPARENT);
    }

    public void setBorderColor(@ColorInt int color) {
        if (borderPaint.getColor() == color) {
            return;
        }
        borderPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        clipPath.reset();
        clipPath.addCircle(centerX, centerY, radius, Path.Direction.CW);
        // Restoring to the saved count removes the circular clip, so the ring and any later
        // drawing are not cut by it.
        int saveCount = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);
        if (Color.alpha(borderPaint.getColor()) != 0) {
            // A stroke is centred on its path, so the radius shrinks by half the width to keep the
            // ring inside the view. For example, a 200 by 120 view has radius 60, and a 6 px
            // stroke is drawn at radius 57.
            float borderRadius = radius - borderPaint.getStrokeWidth() / 2f;
            canvas.drawCircle(centerX, centerY, borderRadius, borderPaint);
        }
    }
}
