/*
 * Reads and writes booleans in private SharedPreferences files named by the caller, and paints the
 * status and navigation bars one color.
 */
package com.huawei.mirror.util;

import android.content.Context;
import android.graphics.Color;
import android.view.Window;

/**
 * Preference and window helpers of the mirror screens.
 */
public final class PreferenceUtil {
    private PreferenceUtil() {
    }

    public static void putBoolean(Context context, String file, String key, boolean value) {
        // apply writes to disk asynchronously, but a getBoolean on the same file right afterwards
        // already sees the new value in memory.
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String file, String key, boolean defValue) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getBoolean(key, defValue);
    }

    /**
     * The live mirror's window: black system bars around the picture.
     */
    public static void setupWindow(Window window) {
        setWindowColor(window, "#000000");
    }

    public static void setWindowColor(Window window, String color) {
        // parseColor throws IllegalArgumentException on a color string it does not recognise.
        int value = Color.parseColor(color);
        window.setStatusBarColor(value);
        window.setNavigationBarColor(value);
    }
}
