/*
 * Draws a horizontal progress bar as a filled rectangle from the left edge, whose width is current
 * divided by total times the view's measured width. setTotal only stores the step count, while
 * setCurrent stores the position and schedules a redraw. The total should therefore be set before,
 * or together with, the current value.
 */
package com.huawei.hwfairy.questionnairelib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.huawei.hwfairy.questionnairelib.R;

public class ProcessView extends View {

    private static final String TAG = "ProcessView";
    private Paint mPaint;
    /**
     * Starts at 1, so the width calculation has a nonzero divisor even before setTotal is called.
     */
    private int mTotal = 1;
    private int mCurrent;
    private Rect rect;

    public ProcessView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public ProcessView(Context context) {
        this(context, null);
    }

    public ProcessView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(getResources().getColor(R.color.text_selected));
        mPaint.setStrokeWidth(3);
        rect = new Rect();
    }

    public void setTotal(int total) {
        this.mTotal = total;
    }

    public void setCurrent(int current) {
        this.mCurrent = current;
        // postInvalidate schedules the redraw and can be called from a thread other than the UI
        // thread.
        postInvalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A zero total would cause a division by zero, so nothing is drawn.
        if (mTotal == 0) {
            return;
        }

        // Multiplying before dividing keeps integer precision: position 3 of 10 on a 720 px view
        // gives 3 * 720 / 10 = 216 px.
        rect.set(0, 0, mCurrent * getMeasuredWidth() / mTotal, getMeasuredHeight());
        canvas.drawRect(rect, mPaint);

    }
}
