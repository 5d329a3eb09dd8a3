package com.huawei.hwfairy.article;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

public class ArticleWebView extends HwWebView {

    private static final float FLOAT_HALF = 0.5f;
    private static final int NUM_13 = 13;
    private static final int NUM_16 = 16;
    private static final int NUM_20 = 20;

    private Paint mPaint;

    public ArticleWebView(Context context) {
        this(context, null);
    }

    public ArticleWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArticleWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint();
        mPaint.setTextSize(dp2px(NUM_13));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // A content height of 0 means nothing is laid out yet, so no text is drawn. The height is
        // scaled like a dp value, so a height of 1000 puts the baseline at (1000 - 20) dp, 16 dp
        // from the left.
        int height = getContentHeight();
        if (height != 0) {
            // Needs ArticleCommonUtil's context to have been set.
            String copyright = ArticleCommonUtil.getInstance().getContext().getString(R.string.app_copyright_declare_str);
            canvas.drawText(copyright, dp2px(NUM_16), dp2px(height - NUM_20), mPaint);
        }
        super.dispatchDraw(canvas);
    }

    private float dp2px(float dpVal) {
        // Adds 0.5 but keeps the result as a float; for example, density 3 and 13 dp give 39.5.
        return (getResources().getDisplayMetrics().density * dpVal + FLOAT_HALF);
    }
}
