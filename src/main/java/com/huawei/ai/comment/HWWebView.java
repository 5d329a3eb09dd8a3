/*
 * Adds a scroll listener hook to WebView: onScrollChanged forwards each scroll step to an optional
 * OnScrollChangedCallback as a delta rather than absolute positions. ArticleWebView extends it.
 */
package com.huawei.ai.comment;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView基类
 */

public class HWWebView extends WebView {
    /**
     * Null until it is set; scroll events are then ignored apart from the superclass handling.
     */
    private OnScrollChangedCallback onScrollChangedCallback;

    public HWWebView(Context context) {
        super(context);
    }

    public HWWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HWWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnScrollChangedCallback(OnScrollChangedCallback onScrollChangedCallback) {
        this.onScrollChangedCallback = onScrollChangedCallback;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangedCallback != null) {
            // The deltas are new minus old positions; scrolling down from t = 100 to t = 160
            // reports dy = 60, and scrolling back up reports a negative value.
            onScrollChangedCallback.onScroll(l - oldl, t - oldt);
        }
    }

    /**
     * OnScrollChangedCallback
     */
    public interface OnScrollChangedCallback {
        /**
         * 回调滑动值
         *
         * @param dx X轴的滑动值
         * @param dy Y轴的滑动值
         */
        void onScroll(int dx, int dy);
    }
}
