/*
 * Static readers of a context's display metrics. The dp helpers share one computation under three
 * names, and the screen-size helpers share another under three names.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

/**
 * Screen size and dp conversion from the display metrics of a context.
 */
public final class DisplayMetricsHelper {
    private DisplayMetricsHelper() {
    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 10 dp at
        // density 2.75 is 27.5, plus 0.5, which gives 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return dpToPx(context, dp);
    }

    /**
     * The screen width and height in pixels, as x and y.
     */
    public static Point getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The values follow the current configuration, so width and height swap when the screen
        // rotates.
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }

    public static Point getMetrics(Context context) {
        return getScreenSize(context);
    }

    public static Point getDisplayMetrics(Context context) {
        return getScreenSize(context);
    }
}
