/*
 * Captures a WebView's whole content, or a laid-out view, into an ARGB_8888 bitmap. Both paths go
 * through drawView, which returns null instead of a bitmap for a view with no size.
 */
package com.huawei.ai.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.webkit.WebView;

/**
 * 分享图片的截图工具
 */
public final class ShareUtil {
    private ShareUtil() {
    }

    /**
     * 截取网页的完整内容
     *
     * @param webView 网页
     * @return 截图，网页未布局时为null
     */
    public static Bitmap getBitmap(WebView webView) {
        // Content height is scaled to screen pixels, and the max keeps at least the visible
        // height: content of 1000 at scale 2.5 gives 2500.
        int height = (int) (webView.getContentHeight() * webView.getScale());
        return drawView(webView, webView.getWidth(), Math.max(height, webView.getHeight()));
    }

    /**
     * 截取每日护肤贴士卡片
     *
     * @param view 卡片
     * @return 截图，卡片未布局时为null
     */
    public static Bitmap getDailyTipBitmap(View view) {
        return drawView(view, view.getWidth(), view.getHeight());
    }

    private static Bitmap drawView(View view, int width, int height) {
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
