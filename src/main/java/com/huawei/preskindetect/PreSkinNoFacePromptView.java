/*
 * Draws a translucent mask over the whole view with a circular hole at its center and a thin ring
 * just outside the hole. large widens the hole from 140 to 179 dp and the ring from 147 to 188 dp.
 * setFillLightOn switches the mask between two colours, and both setters invalidate so onDraw
 * repaints with the new state.
 */
package com.huawei.preskindetect;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.huawei.ai.R;
import com.huawei.commonlib.util.ScreenUiUtils;
import com.huawei.hvi.foundation.log.Logger;

/**
 * 带圆形镂空区域的遮罩View。
 */
public class PreSkinNoFacePromptView extends View {
    public Paint strokePaint;
    public Paint areaPaint;
    public boolean large = false;
    public boolean lightOpen;

    public PreSkinNoFacePromptView(Context context) {
        super(context);
        initPaints();
    }

    public PreSkinNoFacePromptView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public PreSkinNoFacePromptView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    /**
     * Paints are built in every constructor because onDraw and setFillLightOn use them directly.
     */
    public final void initPaints() {
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(getResources().getColor(R.color.white_10));
        // The 2 dp stroke is centred on the ring radius.
        strokePaint.setStrokeWidth(ScreenUiUtils.dpToPx(getContext(), 2.0F));

        areaPaint = new Paint();
        areaPaint.setAntiAlias(true);
        areaPaint.setStyle(Paint.Style.FILL);
        areaPaint.setColor(getResources().getColor(R.color.black_30));
    }

    public boolean isFillLightOn() {
        return lightOpen;
    }

    /**
     * Only the mask colour changes; the ring keeps its colour.
     */
    public void setFillLightOn(boolean lightOpen) {
        this.lightOpen = lightOpen;
        if (lightOpen) {
            areaPaint.setColor(getResources().getColor(R.color.pre_skin_cover_open_light, null));
        } else {
            areaPaint.setColor(getResources().getColor(R.color.black_30, null));
        }
        invalidate();
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();

        Logger.i("PreSkinNoFacePromptView", "show type is large:" + large);
        // Hole radius; the ring is drawn 7 dp (normal) or 9 dp (large) further out, leaving a band
        // of mask between hole and ring.
        int radius = ScreenUiUtils.dpToPx(getContext(), large ? 179.0F : 140.0F);
        int centerX = w / 2;
        int centerY = h / 2;

        // Paths are rebuilt on every draw, which the DrawAllocation suppression covers, so size
        // changes need no extra handling.
        Path continueCircle = new Path();
        continueCircle.addCircle(centerX, centerY, radius, Path.Direction.CCW);
        Path areaPath = new Path();
        areaPath.addRect(0, 0, w, h, Path.Direction.CCW);
        // XOR keeps the area covered by exactly one shape; with the circle inside the rectangle
        // this is the rectangle minus the circle, and any part of the circle beyond the view lies
        // off the canvas.
        areaPath.op(continueCircle, Path.Op.XOR);
        canvas.drawPath(areaPath, areaPaint);

        canvas.drawCircle(centerX, centerY, ScreenUiUtils.dpToPx(getContext(), large ? 188.0F : 147.0F),
                strokePaint);
    }

    public void setLarge(boolean large) {
        this.large = large;
        invalidate();
    }
}
