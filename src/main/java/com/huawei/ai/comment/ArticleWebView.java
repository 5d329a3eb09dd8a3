/*
 * Provides a WebView that, once the page has content, paints a white band with a faint divider
 * line across the bottom of that content. It builds on HWWebView, so scroll callbacks still work.
 * The drawing is added in dispatchDraw before the superclass call, so the band covers the web
 * content and child views are drawn over it.
 */
package com.huawei.ai.comment;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.huawei.ai.R;
import com.huawei.commonlib.util.LogUtil;

/**
 * WebView
 */

public class ArticleWebView extends HWWebView {
    /**
     * NUM_16 is the left and right inset of the divider, NUM_8 its distance above the content
     * bottom, and NUM_40 the height of the white band, all in dp.
     */
    private static final int NUM_16 = 16;

    private static final int NUM_8 = 8;

    private static final float FLOAT_HALF = 0.5f;

    private static final int NUM_40 = 40;

    /**
     * This alpha value (out of 255) on black makes the divider a light grey.
     */
    private static final int COLOR_ALPHA = 60;

    /**
     * The band is drawn only while this flag is true and the content height is nonzero.
     */
    private boolean hasDeclare = true;

    public ArticleWebView(Context context) {
        this(context, null);
    }

    public ArticleWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArticleWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int webViewHeight = getContentHeight();
        int webViewWidth = getMeasuredWidth();
        LogUtil.e("getMeasuredWidth", "  " + webViewWidth);
        // With zero content height the page has not laid out yet, so nothing is drawn. With
        // density 3 and height 1000, the white rect spans y 2880.5 to 3000.5 and the line sits at
        // y 2976.5.
        if (webViewHeight != 0 && hasDeclare) {
            CommentCommonUtil.getInstance()
                    .getContext()
                    .getString(R.string.app_copyright_declare_str);
            // 在内容底部绘制白色区域和一条分割线
            Paint paint = new Paint();
            paint.setColor(Color.WHITE);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            canvas.drawRect(0,
                    dp2px(webViewHeight - NUM_40),
                    webViewWidth,
                    dp2px(webViewHeight),
                    paint);
            Paint paintLine = new Paint();
            paintLine.setStrokeWidth(dp2px(FLOAT_HALF));
            paintLine.setColor(Color.BLACK);
            paintLine.setAlpha(COLOR_ALPHA);
            canvas.drawLine(dp2px(NUM_16),
                    dp2px(webViewHeight - NUM_8),
                    webViewWidth - (dp2px(NUM_16)),
                    dp2px(webViewHeight - NUM_8),
                    paintLine);
        }
        super.dispatchDraw(canvas);
    }

    /**
     * Converts dp to pixels by scaling with the screen density and adding 0.5, but keeps the float
     * rather than rounding, so for example 16 dp at density 2.75 gives 44.5.
     */
    private float dp2px(float value) {
        final float scale = getResources().getDisplayMetrics().density;
        return value * scale + FLOAT_HALF;
    }
}
