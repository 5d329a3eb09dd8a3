/*
 * All shapes stroke through one static Paint, so a stroke width set in draw holds for whichever
 * shape draws next until it is set again.
 */
package com.huawei.mirror.steamy.shape;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import androidx.annotation.NonNull;

/**
 * A finished wipe that clears the fog under it each time the fog is drawn; the stroke is as wide
 * as the finger that made it.
 */
public abstract class Shape {
    private static final float MIN_STROKE_WIDTH = 40f;

    private static final float BLUR_RADIUS = 20f;

    protected static final Paint PAINT = new Paint();

    static {
        PAINT.setAntiAlias(true);
        PAINT.setDither(true);
        PAINT.setColor(Color.WHITE);
        PAINT.setStyle(Paint.Style.STROKE);
        PAINT.setStrokeJoin(Paint.Join.ROUND);
        PAINT.setStrokeCap(Paint.Cap.ROUND);
        PAINT.setMaskFilter(new BlurMaskFilter(BLUR_RADIUS, BlurMaskFilter.Blur.INNER));
        // DST_OUT removes the destination wherever the stroke paints, which is what clears the
        // fog; the INNER blur above softens only the inside of the stroke's edge.
        PAINT.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    }

    protected final ShapeInfo info;

    public Shape(@NonNull ShapeInfo info) {
        this.info = info;
    }

    public void draw(@NonNull Canvas canvas) {
        // A finger width of 25 gives a 40 stroke, and one of 60 gives 60.
        PAINT.setStrokeWidth(Math.max(info.getThink(), MIN_STROKE_WIDTH));
    }
}
