/*
 * A horizontal ProgressBar that can draw an indicator drawable above the track, with the rounded
 * percentage written inside it. The constructor sets up a TextPaint from styled attributes (color,
 * size, alignment, bold or italic) and loads the indicator and a horizontal offset. When an
 * indicator exists, onMeasure adds its height to the measured height, and onDraw moves the
 * progress drawable down by that height. onDraw then stretches the progress layer to the current
 * fraction, lets ProgressBar draw, and translates the canvas so the indicator is centered on the
 * end of the filled part. setProgress invalidates, so the indicator follows every change.
 */
package com.huawei.ai.view.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.huawei.ai.R;
import com.huawei.hvi.foundation.log.Logger;

import java.math.BigDecimal;

/**
 * 气泡进度条
 *
 */
public class AnalysisProgressBar extends ProgressBar {

    public TextPaint textPaint;
    public Drawable indicator;
    /**
     * Pixel shift subtracted from the indicator's x position; the constructor overwrites the 5
     * with the offset attribute, which falls back to 0.
     */
    public int offset = 5;

    public AnalysisProgressBar(Context context) {
        this(context, null);
    }

    public AnalysisProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnalysisProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // These values are replaced below by attribute values or their fallbacks; the text size of
        // 10 is in raw pixels.
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.density = getResources().getDisplayMetrics().density;
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.WHITE);
        textPaint.setFakeBoldText(true);
        textPaint.setTextSize(10.0f);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AnalysisProgressBar, defStyle, 0);
        if (null != typedArray) {
            // Alignment codes: 0 left, 1 center, 2 right; a missing attribute gives center but an
            // unknown code gives left.
            int align = typedArray.getInt(R.styleable.AnalysisProgressBar_textAlign, 1);
            textPaint.setColor(typedArray.getColor(R.styleable.AnalysisProgressBar_textColor, Color.WHITE));
            textPaint.setTextSize(typedArray.getDimension(R.styleable.AnalysisProgressBar_textSize, 10.0f));
            switch (align) {
                case 0:
                    textPaint.setTextAlign(Paint.Align.LEFT);
                    break;
                case 1:
                    textPaint.setTextAlign(Paint.Align.CENTER);
                    break;
                case 2:
                    textPaint.setTextAlign(Paint.Align.RIGHT);
                    break;
                default:
                    textPaint.setTextAlign(Paint.Align.LEFT);
                    break;
            }
            // Style codes: 0 plain, 1 fake bold, 2 italic through a -0.25 skew; a missing
            // attribute gives bold and an unknown code gives plain.
            int style = typedArray.getInt(R.styleable.AnalysisProgressBar_textStyle, 1);
            switch (style) {
                case 0:
                    textPaint.setFakeBoldText(false);
                    textPaint.setTextSkewX(0.0f);
                    break;
                case 1:
                    textPaint.setFakeBoldText(true);
                    textPaint.setTextSkewX(0.0f);
                    break;
                case 2:
                    textPaint.setFakeBoldText(false);
                    textPaint.setTextSkewX(-0.25f);
                    break;
                default:
                    textPaint.setFakeBoldText(false);
                    textPaint.setTextSkewX(0.0f);
                    break;
            }
            indicator = typedArray.getDrawable(R.styleable.AnalysisProgressBar_progressIndicator);
            if (null != indicator) {
                // The bounds are fixed at intrinsic size here, so getIndicatorWidth and
                // getIndicatorHeight later report that size through copyBounds.
                indicator.setBounds(0, 0, indicator.getIntrinsicWidth(), indicator.getIntrinsicHeight());
            }
            offset = (int) typedArray.getDimension(R.styleable.AnalysisProgressBar_offset, 0);
            typedArray.recycle();
        }
    }

    /**
     * Progress as a share of max: progress 40 with max 200 gives 0.2; a max of 0 or less yields 0
     * instead of dividing by zero.
     */
    public final float progressToFraction(int progress) {
        if (getMax() > 0) {
            return (float) progress / getMax();
        }
        return 0;
    }

    public final void updateProgressBounds() {
        Drawable drawable = getProgressDrawable();
        if (drawable instanceof LayerDrawable) {
            LayerDrawable layerDrawable = (LayerDrawable) drawable;
            // The full track width comes from the LayerDrawable's bounds, and the progress layer
            // keeps its left edge while its right edge moves.
            int width = layerDrawable.getBounds().right - layerDrawable.getBounds().left;
            float fraction = progressToFraction(getProgress());
            Drawable progress = layerDrawable.findDrawableByLayerId(R.id.progress);
            if (null == progress) {
                return;
            }
            Rect bounds = progress.getBounds();
            // Rounds to the nearest pixel: width 300 at fraction 0.333 gives 99.9 + 0.5 = 100.4,
            // truncated to 100.
            bounds.right = bounds.left + (int) (width * fraction + 0.5f);
            progress.setBounds(bounds);
        }
    }

    private int getIndicatorHeight() {
        return null == indicator ? 0 : indicator.copyBounds().height();
    }

    private int getIndicatorWidth() {
        return null == indicator ? 0 : indicator.copyBounds().width();
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        Drawable drawable = getProgressDrawable();
        if (null != indicator) {
            if (drawable instanceof LayerDrawable) {
                LayerDrawable layerDrawable = (LayerDrawable) drawable;
                for (int i = 0; i < layerDrawable.getNumberOfLayers(); i++) {
                    // Each layer moves down by the indicator height and keeps its own height,
                    // because height is read before top changes: a layer at 0..8 with a 20 px
                    // indicator becomes 20..28. The Rect from getBounds is edited in place.
                    layerDrawable.getDrawable(i).getBounds().bottom = layerDrawable.getDrawable(i).getBounds().height()
                            + getIndicatorHeight();
                    layerDrawable.getDrawable(i).getBounds().top = getIndicatorHeight();
                }
            } else if (null != drawable) {
                drawable.getBounds().bottom = drawable.getBounds().height() + getIndicatorHeight();
                drawable.getBounds().top = indicator.getIntrinsicHeight();
            } else {
                Logger.e("AnalysisProgressBar.", "drawable == null ");
            }
        }

        // Must run before super.onDraw so the progress layer is drawn at the current fraction.
        updateProgressBounds();
        super.onDraw(canvas);
        if (null != indicator) {
            canvas.save();
            int x = 0;
            if (drawable instanceof LayerDrawable) {
                // x is the right edge of the filled part, where the indicator should point.
                x = ((LayerDrawable) drawable).findDrawableByLayerId(R.id.progress).getBounds().right;
            } else if (null != drawable) {
                x = drawable.getBounds().right;
            }
            // Centers the indicator on x: x 100, indicator width 40, offset 5, left padding 10
            // gives 100 - 20 - 5 + 10 = 85.
            canvas.translate(x - getIndicatorWidth() / 2 - offset + getPaddingLeft(), 0);
            indicator.draw(canvas);
            // A fraction of 0.456 becomes 45.6, rounds to 46 and shows as "46%".
            String text = Math.round(progressToFraction(getProgress()) * 100) + "%";
            // In the translated canvas, the text goes at half the indicator width, with its
            // baseline at half the indicator height plus 1; save and restore undo the translation
            // afterwards.
            canvas.drawText(text, new BigDecimal(getIndicatorWidth()).multiply(new BigDecimal(0.5)).floatValue(),
                    getIndicatorHeight() * 0.5f + 1, textPaint);
            canvas.restore();
        }
    }

    @Override
    public synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The extra height makes room for the indicator above the track that onDraw moves down.
        if (null != indicator) {
            setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight() + getIndicatorHeight());
        }
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        // Forces onDraw to recompute the progress bounds and the indicator position for the new
        // value.
        invalidate();
    }
}
