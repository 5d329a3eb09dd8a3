/*
 * Draws a small line chart of scores mapped from 50..100 onto a fixed-height band, with a
 * translucent gradient fill under the line, value labels and ringed dots. Callers set the data,
 * the line colour, and the indices of the highest and lowest points. The line colour reaches
 * mLinePaint and the gradient only in onSizeChanged, so it should be set before layout. Each
 * onDraw rebuilds the coordinates from dataList, then draws the line and fill, then the labels,
 * then the dots. Labels and dots appear only at the first, last, max and min indices.
 */
package com.huawei.hwfairy.periodreport.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.huawei.hwfairy.periodreport.R;
import com.huawei.hwfairy.periodreport.util.PeriodCommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 皮肤折线图
 */

public class SkinTrendView extends View {

    /**
     * Padding in dp: 8dp at left and right, and twice that above the plot to leave room for
     * labels.
     */
    private static final int OFFSET_VALUE = 8;

    /**
     * Values map linearly from MIN_VALUE at the bottom to MAX_VALUE at the top, and values outside
     * that range land outside the band.
     */
    private static final int MAX_VALUE = 100;

    /**
     * The plot height is fixed in dp and does not depend on the view's measured height.
     */
    private static final int MAX_HEIGHT_DIP = 60;

    private static final int MIN_VALUE = 50;

    private static final String TAG = "SkinTrendView";

    private int lineColor;

    private Paint mGradientPaint;

    private Paint mLinePaint;
    private Paint mTextPaint;
    private Paint mPointPaint;
    /**
     * These are indices into dataList, not values, and they only choose which points get dots and
     * labels. Both default to 0, which just repeats the first point.
     */
    private int minPosition;
    private int maxPosition;

    private Path mPath;
    private Path mGradientPath;

    /**
     * xList and yList run parallel to dataList. drawPath fills them and drawText and drawPoint
     * read them, so drawPath has to run first in onDraw.
     */
    private List<Integer> dataList = new ArrayList<>();
    private List<Float> xList = new ArrayList<>();
    private List<Float> yList = new ArrayList<>();

    private float mWidth;
    private float mHeight;

    public void setDataList(List<Integer> dataList) {
        this.dataList = dataList;
    }

    public void setMaxPosition(int maxPosition) {
        this.maxPosition = maxPosition;
    }

    public void setMinPosition(int minPosition) {
        this.minPosition = minPosition;
    }

    public void setLineColor(@ColorInt int lineColor) {
        this.lineColor = lineColor;
    }

    public SkinTrendView(Context context) {
        this(context, null);
    }

    public SkinTrendView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinTrendView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        lineColor = Color.parseColor("#FFB574EF");
        mGradientPaint = new Paint();
        mGradientPaint.setAntiAlias(true);

        mLinePaint = new Paint();
        mLinePaint.setAntiAlias(true);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(dp2px(2));
        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setColor(getResources().getColor(R.color.emui_gray_8));
        mTextPaint.setTextSize(dp2px(12));
        mPointPaint = new Paint();
        mPointPaint.setAntiAlias(true);

        mPath = new Path();
        mGradientPath = new Path();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = getMeasuredWidth() - dp2px(OFFSET_VALUE) * 2;
        mHeight = dp2px(MAX_HEIGHT_DIP) - dp2px(OFFSET_VALUE * 2);
        // Vertical gradient from 30% alpha at the top to 10% at mHeight, built from lineColor as
        // it is at this moment.
        LinearGradient mLinearGradient = new LinearGradient(mWidth / 2, 0,
                mWidth / 2, mHeight, getColorWithAlpha(0.3f), getColorWithAlpha(0.1f), Shader.TileMode.CLAMP);
        mGradientPaint.setShader(mLinearGradient);
        mLinePaint.setColor(lineColor);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawPath(canvas);
        drawText(canvas);
        drawPoint(canvas);
    }

    private void drawPath(Canvas canvas) {
        // rebuild the points and paths on every draw
        xList.clear();
        yList.clear();
        mPath.reset();
        mGradientPath.reset();
        if (dataList == null || dataList.size() <= 0) {
            return;
        }
        boolean started = false;
        for (int i = 0; i < dataList.size(); i++) {
            int value = dataList.get(i);
            // A single value sits at the left edge; two or more values spread evenly
            // across mWidth.
            float x = mWidth * i / Math.max(1, dataList.size() - 1) + dp2px(OFFSET_VALUE);
            // With mHeight = 44dp, a value of 75 gives 44 - 25 * 44 / 50 + 16 = 38dp, halfway up
            // the plot; 50 gives 60dp, the bottom.
            float y = mHeight - (float) (value - MIN_VALUE) * mHeight / (MAX_VALUE - MIN_VALUE)
                    + dp2px(OFFSET_VALUE * 2);
            xList.add(x);
            yList.add(y);

            // A 0 value still stores coordinates, so its dot and label can be drawn, but the line
            // skips it. The first non-zero value starts the line.
            if (value == 0) {
                continue;
            }
            if (!started) {
                started = true;
                mPath.moveTo(x, y);
                mGradientPath.moveTo(x, y);
            } else {
                mPath.lineTo(x, y);
                mGradientPath.lineTo(x, y);
            }
        }
        // Closes the fill from the last point down to the bottom-right, across to the bottom-left,
        // then up to the top-left. Filling closes the shape back to the first point.
        mGradientPath.lineTo(mWidth + dp2px(OFFSET_VALUE), mHeight + dp2px(OFFSET_VALUE * 2));
        mGradientPath.lineTo(dp2px(OFFSET_VALUE),  mHeight + dp2px(OFFSET_VALUE * 2));
        mGradientPath.lineTo(dp2px(OFFSET_VALUE),0);

        canvas.drawPath(mPath, mLinePaint);
        canvas.drawPath(mGradientPath, mGradientPaint);
    }

    private void drawPoint(Canvas canvas) {
        for (int i = 0; i < xList.size(); i++) {
            if (!isDraw(i)) {
                continue;
            }
            mPointPaint.setColor(Color.WHITE);
            mPointPaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(xList.get(i), yList.get(i), dp2px(3), mPointPaint);

            mPointPaint.setStyle(Paint.Style.STROKE);
            mPointPaint.setStrokeWidth(dp2px(1.5f));
            mPointPaint.setColor(lineColor);
            canvas.drawCircle(xList.get(i), yList.get(i), dp2px(3), mPointPaint);
        }
    }

    private void drawText(Canvas canvas) {
        boolean needDrawPointTX = false;
        for (int i = 0; i < xList.size(); i++) {
            if (!isDraw(i)) {
                continue;
            }
            String num = String.valueOf(dataList.get(i));
            Paint.FontMetrics fm = new Paint.FontMetrics();
            float x = xList.get(i) - mTextPaint.measureText(num) / 2;
            // fm is never filled from mTextPaint, so its fields stay 0 and the baseline lands 6dp
            // above the point.
            float y = yList.get(i) + fm.ascent + fm.descent - dp2px(6);
            // a label overlapping the previous point is drawn below its point, once
            if (i != 0 && i != dataList.size() - 1 && !needDrawPointTX) {
                // A label counts as overlapping when its left edge reaches the previous point's x
                // plus half the label width. It is then drawn 15dp below its point.
                if (x <= xList.get(i - 1) + mTextPaint.measureText(num) / 2) {
                    canvas.drawText(num, x, yList.get(i) + dp2px(15), mTextPaint);
                    needDrawPointTX = true;
                } else {
                    canvas.drawText(num, x, y, mTextPaint);
                }
            } else {
                canvas.drawText(num, x, y, mTextPaint);
            }
        }
    }

    private int dp2px(float dp) {
        return PeriodCommonUtil.dp2px(getContext(), dp);
    }

    public int getColorWithAlpha(float alpha) {
        int color = lineColor & 0x00ffffff;
        // Alpha is scaled to 0..255 and clamped, and lineColor's own alpha is dropped. For
        // example, 0.3 gives (int) 76.5 = 76 in the top byte.
        int a = Math.min(255, Math.max(0, (int) (alpha * 255))) << 24;
        return a + color;
    }

    private boolean isDraw(int i) {
        // The first and last indices are always drawn. The others are drawn only when they match
        // maxPosition or minPosition.
        return i == 0 || i == dataList.size() - 1 || i == maxPosition || i == minPosition;
    }
}
