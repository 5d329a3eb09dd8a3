/*
 * Draws three stacked bitmaps through one matrix, without gestures, and blends the upper two by
 * replacing them with transparent copies. setBitmaps stores the sources and requests a layout.
 * onLayout then rebuilds the matrix as a pure vertical shift that centers the first bitmap's
 * height in the measured height, with no scaling and the left edge at x = 0. onDraw paints the
 * layers bottom to top through that matrix.
 */
package com.huawei.ai.view.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.huawei.fairy.history.utils.ImageUtil;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.MathUtils;

public class CompareThreeImageView extends AppCompatImageView {
    private static final String TAG = "CompareThreeImageView";

    public Paint paint;
    public Bitmap firstBitmap;
    public Bitmap secondBitmap;
    public Bitmap thirdBitmap;
    public Bitmap firstDrawBitmap;
    public Bitmap secondDrawBitmap;
    public Bitmap thirdDrawBitmap;
    /**
     * Rebuilt on every layout; only a vertical translation is ever put into it.
     */
    public Matrix imageMatrix = new Matrix();

    public CompareThreeImageView(Context context) {
        this(context, null);
    }

    public CompareThreeImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CompareThreeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Initialize bitmap paint with desired filters
        initPaint();
    }

    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setFilterBitmap(true);
        paint.setDither(true);
    }

    /**
     * The drawn layers are reset to the sources, dropping earlier transparency, and the requested
     * layout recomputes the vertical offset for the new first bitmap.
     */
    public void setBitmaps(Bitmap firstBitmap, Bitmap secondBitmap, Bitmap thirdBitmap) {
        this.firstBitmap = firstBitmap;
        this.secondBitmap = secondBitmap;
        this.thirdBitmap = thirdBitmap;
        this.firstDrawBitmap = firstBitmap;
        this.secondDrawBitmap = secondBitmap;
        this.thirdDrawBitmap = thirdBitmap;
        requestLayout();
        invalidate();
    }

    /**
     * The alphas (0..255) are passed to ImageUtil for the second and third layers; the first layer
     * is drawn as it is.
     */
    public void setAlphaNum(int firstAlpha, int secondAlpha, int thirdAlpha) {
        if (firstBitmap != null) {
            this.firstDrawBitmap = firstBitmap;
        }
        if (secondBitmap != null) {
            this.secondDrawBitmap = ImageUtil.getInstance().getTransparentBitmap(secondBitmap, secondAlpha);
        }
        if (thirdBitmap != null) {
            this.thirdDrawBitmap = ImageUtil.getInstance().getTransparentBitmap(thirdBitmap, thirdAlpha);
        }
        // New copies come from the untouched sources each time, so repeated calls do not compound
        // alpha.
        postInvalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each layer is checked by its source field and drawn from its draw field; later layers
        // paint over earlier ones.
        if (firstBitmap != null) {
            // Draw bitmap with filters
            canvas.drawBitmap(firstDrawBitmap, imageMatrix, paint);
        }
        if (secondBitmap != null) {
            canvas.drawBitmap(secondDrawBitmap, imageMatrix, paint);
        }
        if (thirdBitmap != null) {
            canvas.drawBitmap(thirdDrawBitmap, imageMatrix, paint);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int measureHeight = getMeasuredHeight();
        Logger.i(TAG, "onMeasure: measure height size = " + measureHeight);
        if (firstDrawBitmap != null) {
            Logger.i(TAG, "onMeasure: bitmap height = " + firstDrawBitmap.getHeight());
            // Both branches yield a shift of (measuredHeight - bitmapHeight) / 2. A 1000 px view
            // and a 1200 px bitmap give -100, cropping 100 px at the top and bottom; an 800 px
            // bitmap gives +100.
            if (firstDrawBitmap.getHeight() < measureHeight) {
                // Resetting first keeps repeated layouts from stacking translations.
                imageMatrix.reset();
                double offsetYValue = MathUtils.divide(
                        (measureHeight - firstDrawBitmap.getHeight()), 2.0);
                imageMatrix.postTranslate(0, (float) offsetYValue);
                setImageMatrix(imageMatrix);
            } else {
                imageMatrix.reset();
                double offsetYValue = MathUtils.divide(
                        (firstDrawBitmap.getHeight() - measureHeight), 2.0);
                imageMatrix.postTranslate(0, -(float) offsetYValue);
                setImageMatrix(imageMatrix);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
