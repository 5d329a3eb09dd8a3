/*
 * Static helpers that read the current display metrics from a context's resources.
 */
package com.huawei.fairyapi.util;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

/**
 * Screen size in pixels and dp to pixel conversion.
 */
public final class DisplayUtil {
    private DisplayUtil() {
    }

    public static int dip2px(Context context, float dipValue) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.75 is 27.5,
        // plus 0.5 gives 28. For negatives the cast cuts toward zero, so -1 dp at density 2 is
        // -1.5, giving -1.
        return (int) (dipValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int deviceWidthPixels(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int deviceHeightPixels(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * @return the screen width as x and height as y, in pixels
     */
    public static Point getScreenMetrics(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The values follow the metrics at call time, so width and height swap with orientation.
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }
}
