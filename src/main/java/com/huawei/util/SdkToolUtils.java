/*
 * Collects Android API level numbers as named int constants, each with its matching release in the
 * doc comment. They are declared out of numeric order, so look them up by name.
 */
package com.huawei.util;

/**
 * sdk tool utils
 *
 */
public final class SdkToolUtils {
    /**
     * android 5.0
     */
    public static final int ANDROID_API_LEVEL_21 = 21;

    /**
     * android 6.0
     */
    public static final int ANDROID_API_LEVEL_23 = 23;

    /**
     * android 3.2
     */
    public static final int ANDROID_API_LEVEL_13 = 13;

    /**
     * android 7.0
     */
    public static final int ANDROID_API_LEVEL_24 = 24;

    /**
     * android 7.1
     */
    public static final int ANDROID_API_LEVEL_25 = 25;

    /**
     * android 8.0
     */
    public static final int ANDROID_API_LEVEL_26 = 26;

    /**
     * android 10.0
     */
    public static final int ANDROID_API_LEVEL_29 = 29;

    /**
     * android 4.0.3
     */
    public static final int ANDROID_API_LEVEL_15 = 15;

    /**
     * android 9.0
     */
    public static final int ANDROID_API_LEVEL_28 = 28;

    /**
     * android 4.3
     */
    public static final int ANDROID_API_LEVEL_18 = 18;

    /**
     * android 4.2
     */
    public static final int ANDROID_API_LEVEL_17 = 17;

    /**
     * The private constructor stops instantiation from outside, because the class only holds
     * constants.
     */
    private SdkToolUtils() {
    }
}
