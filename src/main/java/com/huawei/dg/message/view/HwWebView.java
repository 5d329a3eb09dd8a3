/*
 * A WebView that reports each scroll change to one optional listener as a movement delta rather
 * than as absolute positions. Only one callback is kept: setting another replaces it, and setting
 * null stops the reports.
 */
package com.huawei.dg.message.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class HwWebView extends WebView {
    private OnScrollChangedCallback onScrollChangedCallback;


    public HwWebView(Context context) {
        super(context);
    }

    public HwWebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public HwWebView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    public void setOnScrollChangedCallback(
            final OnScrollChangedCallback onScrollChangedCallback) {
        this.onScrollChangedCallback = onScrollChangedCallback;
    }

    /**
     * The super call runs first so WebView keeps its own handling. Example: scrolling from top 100
     * to 140 gives dy = 40, and moving left or up gives negative deltas.
     */
    @Override
    protected void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
        super.onScrollChanged(left, top, oldLeft, oldTop);
        if (onScrollChangedCallback != null) {
            onScrollChangedCallback.onScroll(left - oldLeft, top - oldTop);
        }
    }

    public interface OnScrollChangedCallback {
        void onScroll(int dx, int dy);

    }
}
