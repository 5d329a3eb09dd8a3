/*
 * Answers questions about the running Android release and the handset brand from Build constants.
 */
package com.huawei.hvi.foundation.utils;

import android.os.Build;

/**
 * Android version and brand facts.
 */
public final class BuildUtils {
    private BuildUtils() {
    }

    /**
     * Each check is "at least" that release, so isNVersion is also true on O and P.
     */
    public static boolean isNVersion() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    public static boolean isOVersion() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    public static boolean isPVersion() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }

    /**
     * The handset brand.
     */
    public static String getBrand() {
        return Build.BRAND;
    }

    /**
     * Brand id of the account system; this build sets none, so "".
     */
    public static String getAccountBrandId() {
        // Constant "", so callers always see an empty id from both brand-id methods.
        return "";
    }

    /**
     * Brand id of the app's own build; this build sets none, so "".
     */
    public static String getAppBrandId() {
        return "";
    }
}
