/*
 * Renders views into ARGB_8888 bitmaps for sharing. getFullWidthBitmap measures and lays out a
 * view at screen width, then hands it to getOriginBitmap. getOriginBitmap draws any laid-out view
 * at its current size.
 */
package com.huawei.ai.sharelib.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Draws a view into a bitmap for sharing.
 */
public class ShareImageUtil {
    private ShareImageUtil() {
    }

    /**
     * Lays out a view that is not on screen at the full screen width and its own height, and draws it.
     */
    public static Bitmap getFullWidthBitmap(View view) {
        int width = view.getResources().getDisplayMetrics().widthPixels;
        // EXACTLY fixes the width. UNSPECIFIED with 0 lets the view take whatever height its
        // content needs.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        return getOriginBitmap(view);
    }

    /**
     * Draws a laid-out view at its own size.
     */
    public static Bitmap getOriginBitmap(View view) {
        // createBitmap throws on a zero size, so Math.max(1, ...) makes a view that was never laid
        // out give a blank 1 by 1 bitmap instead.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
