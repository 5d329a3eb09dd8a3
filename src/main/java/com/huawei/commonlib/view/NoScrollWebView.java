/*
 * WebView that measures its height from its content, so it grows to full height instead of
 * scrolling inside its parent.
 */
package com.huawei.commonlib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 *  高度随内容撑开、自身不滚动的webview
 */
public class NoScrollWebView extends WebView {
    public NoScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NoScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollWebView(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 fits in the 30-bit size field of a MeasureSpec; with AT_MOST it
        // gives an effectively unlimited height, so the WebView takes its content height.
        int height = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
            MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, height);
    }
}
