/*
 * Provides static helpers that compare the running device's API level (Build.VERSION.SDK_INT)
 * against fixed Android releases; the class cannot be instantiated.
 */
package com.huawei.wisevideo.util.common;

import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;

public final class SdkToolUtils {
    public static final int ANDROID_API_LEVEL_21 = 21;
    public static final int ANDROID_API_LEVEL_23 = 23;
    public static final int ANDROID_API_LEVEL_24 = 24;
    public static final int ANDROID_API_LEVEL_25 = 25;
    public static final int ANDROID_API_LEVEL_26 = 26;

    private SdkToolUtils() {
    }

    /**
     * Returns the API level as a decimal string, for example "26" on Android O.
     */
    public static String getAndroidVersion() {
        return String.valueOf(VERSION.SDK_INT);
    }

    public static boolean isLeastLVersion() {
        return VERSION.SDK_INT >= VERSION_CODES.LOLLIPOP;
    }

    public static boolean isLeastMVersion() {
        return VERSION.SDK_INT >= VERSION_CODES.M;
    }

    /**
     * Unlike the isLeast checks, this is true only on the two Nougat levels, 24 and 25, and false
     * on 26 and above.
     */
    public static boolean isNVersion() {
        return VERSION_CODES.N == VERSION.SDK_INT || VERSION_CODES.N_MR1 == VERSION.SDK_INT;
    }

    public static boolean isLeastOVersion() {
        return VERSION.SDK_INT >= VERSION_CODES.O;
    }
}
