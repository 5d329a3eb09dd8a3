/*
 * WebView that passes each scroll change to an optional callback as horizontal and vertical deltas
 * rather than absolute positions.
 */
package com.huawei.hwfairy.article;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class HwWebView extends WebView {
    /**
     * While this is null, scroll changes are not reported.
     */
    private OnScrollChangedCallback onScrollChangedCallback;

    public HwWebView(Context context) {
        super(context);
    }

    public HwWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HwWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 设置webView监听
     *
     * @param onScrollChangedCallback 滚动监听
     */
    public void setOnScrollChangedCallback(final OnScrollChangedCallback onScrollChangedCallback) {
        // Replaces any earlier callback; passing null stops the reports.
        this.onScrollChangedCallback = onScrollChangedCallback;
    }

    @Override
    protected void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
        // Base handling runs first, then the callback gets the change. For example, scrolling from
        // top 100 to 160 reports dy = 60, and scrolling back up reports negative values.
        super.onScrollChanged(left, top, oldLeft, oldTop);
        if (onScrollChangedCallback != null) {
            onScrollChangedCallback.onScroll(left - oldLeft, top - oldTop);
        }
    }

    /**
     * 监听接口
     *
     */
    public interface OnScrollChangedCallback {
        /**
         * 自定义监听事件
         *
         * @param dx 左边界变化大小
         * @param dy 上边界变化大小
         */
        void onScroll(int dx, int dy);
    }
}
