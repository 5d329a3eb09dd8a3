/*
 * Thin static forwards to ResUtils for colors, drawables, strings and dimensions; only getText and
 * pxToDp read Resources directly. Several names map to one call: getDimensionPixelSize,
 * getDimenPx, toPixel and getDimension(int) all return the pixel size, and getDimension(int) uses
 * the app context instead of a given one.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.hvi.foundation.utils.ResUtils;

/**
 * Resource values and dp/px conversion; the lookups go through ResUtils.
 */
public final class DimenUtils {
    private DimenUtils() {
    }

    public static Resources getResources(Context context) {
        return ResUtils.getResources(context);
    }

    public static int getColor(Context context, int id) {
        return ResUtils.getColor(context, id);
    }

    public static ColorStateList getColorStateList(Context context, int id) {
        return ResUtils.getColorStateList(context, id);
    }

    public static Drawable getDrawable(Context context, int id) {
        return ResUtils.getDrawable(context, id);
    }

    public static String getString(Context context, int id) {
        return ResUtils.getString(context, id);
    }

    public static String[] getStringArray(int id) {
        return ResUtils.getStringArray(id);
    }

    public static CharSequence getText(Context context, int id) {
        return getResources(context).getText(id);
    }

    /**
     * Returns the raw float dimension. The int overload below asks ResUtils for a pixel size
     * instead.
     */
    public static float getDimension(Context context, int id) {
        return ResUtils.getDimension(context, id);
    }

    /**
     * No context parameter; AppContext supplies one, so this works only after the app context is
     * set.
     */
    public static int getDimension(int id) {
        return ResUtils.getDimensionPixelSize(AppContext.getContext(), id);
    }

    public static int getDimensionPixelSize(Context context, int id) {
        return ResUtils.getDimensionPixelSize(context, id);
    }

    /**
     * An id of 0 gives 0.
     */
    public static int getDimenPx(Context context, int id) {
        return ResUtils.getDimensionPixelSize(context, id);
    }

    public static int toPixel(Context context, int id) {
        return ResUtils.getDimensionPixelSize(context, id);
    }

    public static int toPx(Context context, int dp) {
        // Passes the int dp to ResUtils.dp2Px; dipToPx does the same with a float dp.
        return ResUtils.dp2Px(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return ResUtils.dp2Px(context, dp);
    }

    public static float pxToDp(Context context, float px) {
        // Divides by density without rounding. For example, 300 px at density 3.0 gives 100 dp,
        // and 100 px gives about 33.33 dp.
        return px / getResources(context).getDisplayMetrics().density;
    }
}
