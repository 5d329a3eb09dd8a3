package com.huawei.hvi.foundation.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import androidx.annotation.NonNull;

import com.huawei.hvi.foundation.utils.log.Log;

/**
 * API to obtain resources, the resource utility class
 *
 */
public final class ResUtils {
    public static final String TAG = "ResUtils";

    /**
     * Added before the int cast so positive results round to the nearest whole number instead of
     * truncating. For example, 27.5 + 0.5 = 28.0 becomes 28, while 27.4 + 0.5 = 27.9 becomes 27.
     */
    public static final float ROUNDING = 0.5f;

    /**
     * Converts pixels to device-independent pixels
     *
     * @param px Number of pixels that need to be converted in order to convert the value to a device independent pixel
     * @return The converted pixels to the number of device-independent pixels
     */
    @Deprecated
    public static int px2Dp(float px) {
        // Returns 0 when the application context is not yet available, instead of failing.
        if (AppContext.getContext() == null) {
            return 0;
        }
        float dpScale =
                AppContext.getContext().getResources().getDisplayMetrics().density;
        // Example: px 10 at density 3.0 gives 3.33 + 0.5 = 3.83, which casts to 3.
        return (int) (px / dpScale + ROUNDING);
    }

    /**
     * Converts pixels to device-independent pixels
     *
     * @param context Context Used to get Resources, which is used to convert
     * @param px Number of pixels that need to be converted in order to convert the value to a device independent pixel
     * @return The converted pixels to the number of device-independent pixels
     */
    public static int px2Dp(Context context, float px) {
        float density;
        try {
            // A null context is accepted here because getResources falls back to the application
            // context.
            density = getResources(context).getDisplayMetrics().density;
        } catch (Resources.NotFoundException ex) {
            // Only Resources.NotFoundException is caught. On that failure 0 is returned, the same
            // result as a missing context in the deprecated overload.
            Log.e(TAG, ex);
            return 0;
        }
        return (int) (px / density + ROUNDING);
    }

    /**
     * Converts dp to pixels
     *
     * @param dp Number of points to convert to pixels
     * @return The number of pixels corresponding to the value converted by the point
     */
    @Deprecated
    public static int dp2Px(float dp) {
        if (AppContext.getContext() == null) {
            return 0;
        }
        float dpScale =
                AppContext.getContext().getResources().getDisplayMetrics().density;
        // Example: dp 10 at density 2.75 gives 27.5 + 0.5 = 28.0, which casts to 28.
        return (int) (dp * dpScale + ROUNDING);
    }

    /**
     * Converts dp to pixels
     *
     * @param context Context Used to fetch Resources, which are used to convert
     * @param dp Number of points to convert to pixels
     * @return The number of pixels corresponding to the value converted by the point
     */
    public static int dp2Px(Context context, float dp) {
        float density;
        try {
            density = getResources(context).getDisplayMetrics().density;
        } catch (Resources.NotFoundException ex) {
            Log.e(TAG, ex);
            return 0;
        }
        return (int) (dp * density + ROUNDING);
    }

    /**
     * Converts sp to pixels
     *
     * @param sp Number of sp's to be converted to pixels
     * @return The number of pixels corresponding to the value converted by sp
     */
    @Deprecated
    public static int sp2Px(float sp) {
        if (AppContext.getContext() == null) {
            return 0;
        }
        // scaledDensity includes the user's font size setting, so sp values grow with it while dp
        // values do not.
        float fontScale =
                AppContext.getContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * fontScale + ROUNDING);
    }

    /**
     * Converts sp to pixels
     *
     * @param context Context Used to fetch Resources, which are used to convert
     * @param sp Number of sp's to be converted to pixels
     * @return The number of pixels corresponding to the value converted by sp
     */
    public static int sp2Px(Context context, float sp) {
        float scaledDensity;
        try {
            scaledDensity = getResources(context).getDisplayMetrics().scaledDensity;
        } catch (Resources.NotFoundException ex) {
            Log.e(TAG, ex);
            return 0;
        }
        return (int) (sp * scaledDensity + ROUNDING);
    }

    /**
     * Returns the current Configuration
     *
     * @param context The context used to fetch resources
     * @return The Configuration, or null if the resources are not found
     */
    public static Configuration getConfiguration(Context context) {
        try {
            // Callers must handle a null return when the resources cannot be found.
            return getResources(context).getConfiguration();
        } catch (Resources.NotFoundException ex) {
            Log.e(TAG, ex);
            return null;
        }
    }

    /**
     * Return DisplayMetrics
     *
     * @param context The context used to fetch resources
     * @return The DisplayMetrics, or null if the resources are not found
     */
    public static DisplayMetrics getDisplayMetrics(Context context) {
        try {
            return getResources(context).getDisplayMetrics();
        } catch (Resources.NotFoundException ex) {
            Log.e(TAG, ex);
            return null;
        }
    }

    /**
     * Checks whether the layout direction is left-to-right (LTR).
     *
     * @param context The context used to fetch resources
     * @return true for LTR, false for RTL
     */
    public static boolean isDirectionLTR(Context context) {
        // Unlike the other accessors, this call is not wrapped in a try block, so any exception
        // reaches the caller.
        Resources resContext = getResources(context);
        // 0x00000000 means LTR, 0x00000001 means RTL, the default value is LTR
        return resContext.getConfiguration().getLayoutDirection() == 0;
    }

    /**
     * Get context.getResources() Get the Resources.
     * When the Resources is empty, get the Resources from ApplicationContext as much as possible
     *
     * @param context The context used to fetch resources
     * @return The Resources object
     */
    @NonNull
    public static Resources getResources(Context context) {
        // The given context's resources are preferred so that its own configuration applies. The
        // application context is used only when the context or its resources are null.
        if (context != null) {
            Resources res = context.getResources();
            if (res != null) {
                return res;
            }
        }
        return AppContext.getContext().getResources();
    }

    /**
     * The deprecated overloads always read from the global application context and ignore any
     * caller-specific configuration.
     */
    @Deprecated
    public static boolean getBoolean(int id) {
        try {
            // The context check sits inside the try, so both a missing context and a missing
            // resource yield false.
            if (AppContext.getContext() == null) {
                return false;
            }
            return AppContext.getContext().getResources().getBoolean(id);
        } catch (Resources.NotFoundException ex) {
            Log.e(TAG, ex);
            return false;
        }
    }

    public static boolean getBoolean(Context context, int id) {
        try {
            return getResources(context).getBoolean(id);
        } catch (Resources.NotFoundException ex) {
            Log.e(TAG, ex);
            return false;
        }
    }

    @Deprecated
    public static int getColor(int id) {
        try {
            if (AppContext.getContext() == null) {
                return 0;
            }
            return AppContext.getContext().getResources().getColor(id);
        } catch (Resources.NotFoundException ex) {
            Log.e(TAG, ex);
            return 0;
        }
    }

    public static int getColor(Context context, int id) {
        try {
            // A return of 0 on failure is the ARGB value for fully transparent black, so it cannot
            // be told apart from a real transparent color.
            return getResources(context).getColor(id);
        } catch (Resources.NotFoundException ex) {
            Log.e(TAG, ex);
            return 0;
        }
    }

    @Deprecated
    public static ColorStateList getColorStateList(int id) {
        try {
            if (AppContext.getContext() == null) {
                return null;
            }
            return AppContext.getContext().getResources().getColorStateList(id);
        } catch (Resources.NotFoundException ex) {
            Log.e(TAG, ex);
            return null;
        }
    }

    public static ColorStateList getColorStateList(Context context, int id) {
        try {
            return getResources(context).getColorStateList(id);
        } catch (Resources.NotFoundException ex) {
            Log.e(TAG, ex);
            return null;
        }
    }

    @Deprecated
    public static float getDimension(int id) {
        try {
            if (AppContext.getContext() == null) {
                return 0.0f;
            }
            return AppContext.getContext().getResources().getDimension(id);
        } catch (Resources.NotFoundException ex) {
            Log.e(TAG, ex);
            return 0.0f;
        }
    }

    public static float getDimension(Context context, int id) {
        try {
            return getResources(context).getDimension(id);
        } catch (Resources.NotFoundException ex) {
            Log.e(TAG, ex);
            return 0.0f;
        }
    }

    public static int getDimensionPixelOffset(Context context, int id) {
        try {
            // getDimensionPixelOffset truncates the dimension to an int. getDimensionPixelSize
            // instead rounds and keeps any non-zero size at least one pixel.
            return getResources(context).getDimensionPixelOffset(id);
        } catch (Resources.NotFoundException ex) {
            Log.e(TAG, ex);
            return 0;
        }
    }

    @Deprecated
    public static int getDimensionPixelSize(int id) {
        try {
            if (AppContext.getContext() == null) {
                return 0;
            }
            return AppContext.getContext().getResources().getDimensionPixelSize(id);
        } catch (Resources.NotFoundException ex) {
            Log.e(TAG, ex);
            return 0;
        }
    }

    public static int getDimensionPixelSize(Context context, int id) {
        try {
            return getResources(context).getDimensionPixelSize(id);
        } catch (Resources.NotFoundException ex) {
            Log.e(TAG, ex);
            return 0;
        }
    }

    @Deprecated
    public static Drawable getDrawable(int id) {
        try {
            if (AppContext.getContext() == null) {
                return null;
            }
            return AppContext.getContext().getResources().getDrawable(id);
        } catch (Resources.NotFoundException ex) {
            Log.e(TAG, ex);
            return null;
        }
    }

    public static Drawable getDrawable(Context context, int id) {
        try {
            return getResources(context).getDrawable(id);
        } catch (Resources.NotFoundException ex) {
            Log.e(TAG, ex);
            return null;
        }
    }

    @Deprecated
    public static float getFloat(int id) {
        try {
            if (AppContext.getContext() == null) {
                return 0.0f;
            }
            TypedValue value = new TypedValue();
            AppContext.getContext().getResources().getValue(id, value, true);
            return value.getFloat();
        } catch (Resources.NotFoundException ex) {
            Log.e(TAG, ex);
            return 0.0f;
        }
    }

    public static float getFloat(Context context, int id) {
        try {
            TypedValue value = new TypedValue();
            // Passing true for resolveRefs follows resource references to the final value.
            // getFloat reads the data as float bits, so the resource is expected to be a float.
            getResources(context).getValue(id, value, true);
            return value.getFloat();
        } catch (Resources.NotFoundException ex) {
            Log.e(TAG, ex);
            return 0.0f;
        }
    }

    @Deprecated
    public static int getIdentifier(String name, String defType, String defPackage) {
        try {
            if (AppContext.getContext() == null) {
                return 0;
            }
            return AppContext.getContext().getResources().getIdentifier(name, defType, defPackage);
        } catch (Resources.NotFoundException ex) {
            Log.e(TAG, ex);
            return 0;
        }
    }

    public static int getIdentifier(Context context, String name, String defType, String defPackage) {
        try {
            // The platform itself returns 0 when no such resource exists, so 0 covers both "not
            // found" and a lookup failure.
            return getResources(context).getIdentifier(name, defType, defPackage);
        } catch (Resources.NotFoundException ex) {
            Log.e(TAG, ex);
            return 0;
        }
    }

    @Deprecated
    public static int getInt(int id) {
        try {
            if (AppContext.getContext() == null) {
                return 0;
            }
            return AppContext.getContext().getResources().getInteger(id);
        } catch (Resources.NotFoundException ex) {
            Log.e(TAG, ex);
            return 0;
        }
    }

    public static int getInt(Context context, int id) {
        try {
            return getResources(context).getInteger(id);
        } catch (Resources.NotFoundException ex) {
            Log.e(TAG, ex);
            return 0;
        }
    }

    @Deprecated
    public static int[] getIntegerArray(int id) {
        try {
            if (AppContext.getContext() == null) {
                // An empty array is returned rather than null on failure, so callers can iterate
                // without a null check.
                return new int[0];
            }
            return AppContext.getContext().getResources().getIntArray(id);
        } catch (Resources.NotFoundException ex) {
            Log.e(TAG, ex);
            return new int[0];
        }
    }

    public static int[] getIntegerArray(Context context, int id) {
        try {
            return getResources(context).getIntArray(id);
        } catch (Resources.NotFoundException ex) {
            Log.e(TAG, ex);
            return new int[0];
        }
    }

    @Deprecated
    public static String getQuantityString(int id, int quantity, Object... formatArgs) {
        try {
            if (AppContext.getContext() == null) {
                return null;
            }
            return AppContext.getContext().getResources().getQuantityString(id, quantity, formatArgs);
        } catch (Resources.NotFoundException ex) {
            Log.e(TAG, ex);
            return null;
        }
    }

    public static String getQuantityString(Context context, int id, int quantity, Object... formatArgs) {
        try {
            // quantity selects the plural form, and formatArgs are then applied to the chosen
            // form.
            return getResources(context).getQuantityString(id, quantity, formatArgs);
        } catch (Resources.NotFoundException ex) {
            Log.e(TAG, ex);
            return null;
        }
    }

    public static String getString(Context context, int id) {
        // Unlike the other Context overloads, a null context yields null here, with no fallback to
        // the application context.
        if (context != null) {
            try {
                return context.getString(id);
            } catch (Resources.NotFoundException ex) {
                Log.e(TAG, ex);
                return null;
            }
        }

        return null;
    }

    @Deprecated
    public static String getString(int id) {
        try {
            if (AppContext.getContext() == null) {
                return null;
            }
            return AppContext.getContext().getString(id);
        } catch (Resources.NotFoundException ex) {
            Log.e(TAG, ex);
            return null;
        }
    }

    public static String getString(Context context, int id, Object... formatArgs) {
        // The same null-context rule applies as in the overload above. formatArgs fill the format
        // specifiers of the string.
        if (context != null) {
            try {
                return context.getString(id, formatArgs);
            } catch (Resources.NotFoundException ex) {
                Log.e(TAG, ex);
                return null;
            }
        }

        return null;
    }

    @Deprecated
    public static String getString(int id, Object... formatArgs) {
        try {
            if (AppContext.getContext() == null) {
                return null;
            }
            return AppContext.getContext().getString(id, formatArgs);
        } catch (Resources.NotFoundException ex) {
            Log.e(TAG, ex);
            return null;
        }
    }

    @Deprecated
    public static String[] getStringArray(int id) {
        try {
            if (AppContext.getContext() == null) {
                return new String[0];
            }
            return AppContext.getContext().getResources().getStringArray(id);
        } catch (Resources.NotFoundException ex) {
            Log.e(TAG, ex);
            return new String[0];
        }
    }

    public static String[] getStringArray(Context context, int id) {
        try {
            return getResources(context).getStringArray(id);
        } catch (Resources.NotFoundException ex) {
            Log.e(TAG, ex);
            return new String[0];
        }
    }
}
