package com.huawei.hvi.ability.util;

import com.huawei.hvi.foundation.utils.AppContext;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * Resources class for customize
 *
 */
public final class ResUtils {
    /**
     * Added before truncating casts so positive results round to nearest, e.g. 1.5 dp at density
     * 3.0 gives 4.5 + 0.5 = 5 px.
     */
    private static final float ROUNDING = 0.5f;

    /**
     * Static helpers only; the private constructor prevents instantiation.
     */
    private ResUtils() {
    }

    /**
     * Get resources based on current context
     *
     * @return the getResources - Resources get
     */
    public static Resources getResources() {
        // Uses the application-wide context from AppContext, so values reflect its configuration
        // rather than any activity's overrides.
        return AppContext.getContext().getResources();
    }

    /**
     * Get resources based on user specified context
     *
     * @param context used as resources when specified
     * @return Resources - fetched resources
     */
    @NonNull
    public static Resources getResources(Context context) {
        // A null context, or one that yields no Resources, falls back to the AppContext resources
        // so the NonNull contract holds.
        if (context != null) {
            Resources resources = context.getResources();
            if (resources != null) {
                return resources;
            }
        }
        return AppContext.getContext().getResources();
    }

    /**
     * Get String from specified resId
     *
     * @param resId the resId
     * @return string - the string
     */
    public static String getString(int resId) {
        return AppContext.getContext().getString(resId);
    }

    /**
     * Get String with specified resId and argument
     *
     * @param resId the resId
     * @param arg is formatted with formatArgs
     * @return string - the string
     */
    public static String getString(int resId, Object... arg) {
        return AppContext.getContext().getString(resId, arg);
    }

    /**
     * Gets the quantity string.
     *
     * @param resId the res id
     * @param quantity the quantity
     * @param formatArgs the format args
     * @return the quantity string
     */
    public static String getQuantityString(int resId, int quantity, Object... formatArgs) {
        return AppContext.getContext().getResources().getQuantityString(resId, quantity, formatArgs);
    }

    /**
     * Gets the dimension pixel size.
     *
     * @param resId the res id
     * @return the dimension pixel size
     */
    public static int getDimensionPixelSize(int resId) {
        return AppContext.getContext().getResources().getDimensionPixelSize(resId);
    }

    /**
     * Get String resource identifier from specified name
     *
     * @param name String to get identifier from
     * @param defType Default type of this identifier
     * @param defPackage Default package of this identifier
     * @return int - the identifier
     */
    public static int getIdentifier(String name, String defType, String defPackage) {
        return AppContext.getContext().getResources().getIdentifier(name, defType, defPackage);
    }

    /**
     * Get dimension based on specified resId
     *
     * @param resId the resId
     * @return float - the dimension
     */
    public static float getDimension(int resId) {
        return AppContext.getContext().getResources().getDimension(resId);
    }

    /**
     * Get float based on specified resId
     *
     * @param resId the resId
     * @return float - the float number
     */
    public static float getFloat(int resId) {
        TypedValue outValue = new TypedValue();
        // Passing true resolves references, so a float that points at another resource yields the
        // final value rather than the reference.
        AppContext.getContext().getResources().getValue(resId, outValue, true);
        // getFloat reads the raw data as a float, so the resource must be declared as a float
        // value, not a dimension or integer.
        return outValue.getFloat();
    }

    /**
     * Get color based on specified resId
     *
     * @param resId the resId
     * @return int - the color
     */
    public static int getColor(int resId) {
        // This single-argument getColor ignores the theme; theme-dependent colors resolve against
        // no theme here.
        return AppContext.getContext().getResources().getColor(resId);
    }

    /**
     * Get integer based on specified resId
     *
     * @param resId the resId
     * @return int - the integer number
     */
    public static int getInt(int resId) {
        return AppContext.getContext().getResources().getInteger(resId);
    }

    /**
     * Get Drawable based on specified resId
     *
     * @param resId the resId
     * @return the the drawable
     */
    public static Drawable getDrawable(int resId) {
        // Also the theme-less overload, so theme attributes inside the drawable are not resolved.
        return AppContext.getContext().getResources().getDrawable(resId);
    }

    /**
     * Get string array based on specified resId
     *
     * @param resId the resId
     * @return the the string array
     */
    public static String[] getStringArray(int resId) {
        return AppContext.getContext().getResources().getStringArray(resId);
    }


    /**
     * Get integer array based on specified resId
     *
     * @param resId the resId
     * @return the integer array
     */
    public static int[] getIntegerArray(int resId) {
        return AppContext.getContext().getResources().getIntArray(resId);
    }

    /**
     * Get ColorStateList based on specified resId
     *
     * @param resId the resId
     * @return the color state value
     */
    public static ColorStateList getColorStateList(int resId) {
        return AppContext.getContext().getResources().getColorStateList(resId);
    }

    /**
     * Get boolean based on specified resId
     *
     * @param resId the resId
     * @return the boolean value
     */
    public static boolean getBoolean(int resId) {
        return AppContext.getContext().getResources().getBoolean(resId);
    }

    /**
    * Dp to px
    *
    * @param dp the dp
    * @return int - px
    */
    public static int dp2Px(float dp) {
        // density is the dp-to-px factor, e.g. 2.0 on a 320 dpi screen, so 10 dp becomes 20 px.
        final float scale = AppContext.getContext().getResources().getDisplayMetrics().density;
        // Casting truncates toward zero, so for negative dp the added 0.5 shifts the result toward
        // zero instead of rounding, e.g. -1.0 dp at density 3.0 gives (int)-2.5 = -2.
        return (int) (dp * scale + ROUNDING);
    }

    /**
     * Converts scaled pixels to pixels; scaledDensity includes the user font-size setting, so the
     * result changes when that setting changes.
     */
    public static int sp2Px(float spValue) {
        float fontScale = AppContext.getContext().getResources().getDisplayMetrics().scaledDensity;
        return (int)(spValue * fontScale + ROUNDING);
    }

    /**
     * px to dp
     *
     * @param px the px
     * @return int - dp
     */
    public static int px2Dp(float px) {
        final float scale = AppContext.getContext().getResources().getDisplayMetrics().density;
        // Inverse of dp2Px with the same rounding, e.g. 45 px at density 3.0 gives 15 dp; a round
        // trip may differ by one because both directions round.
        return (int) (px / scale + ROUNDING);
    }

    /**
    * Return true if default layout direction is left to right.
    *
    * @return the boolean
    */
    public static boolean isDirectionLTR() {
        // Reads the layout direction from the current configuration, so it follows the locale,
        // e.g. it returns false for right-to-left languages.
        return ResUtils.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_LTR;
    }

    /**
     * Context-taking overloads below resolve through getResources(Context), so a null context
     * falls back to the AppContext resources.
     */
    public static int getIdentifier(Context context, String name, String defType, String defPackage) {
        return getResources(context).getIdentifier(name, defType, defPackage);
    }

    public static int getColor(Context context, int id) {
        return getResources(context).getColor(id);
    }

    public static Drawable getDrawable(Context context, int id) {
        return getResources(context).getDrawable(id);
    }


    public static String[] getStringArray(Context context, int id) {
        return getResources(context).getStringArray(id);
    }

    public static ColorStateList getColorStateList(Context context, int id) {
        return getResources(context).getColorStateList(id);
    }

    public static boolean getBoolean(Context context, int id) {
        return getResources(context).getBoolean(id);
    }
    
}
