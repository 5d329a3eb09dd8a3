/*
 * Declares static entry points for an SDK update flow whose bodies do nothing; cancelUpdate always
 * returns false.
 */
package com.huawei.wisevideo.util.common;

public final class SdkUpdateUtils {
    private static final String TAG = "SdkUpdateUtils";

    private SdkUpdateUtils() {
    }

    public static void checkUpdate() {
    }

    public static void update() {
    }

    public static boolean cancelUpdate() {
        return false;
    }
}
