/*
 * Apart from isImmersive and isCutoutModeSupported, each method forwards to the matching Util call
 * and returns its result unchanged, so behaviour on edge input is Util's. isImmersive reads the
 * decor view's flags, so it reflects the window's current state and needs an activity that already
 * has a window.
 */
package com.huawei.mirror.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;

/**
 * The screen facts the classic mirror lays itself out by; the device queries are Util's.
 */
public final class DensityUtil {
    private DensityUtil() {
    }

    public static boolean isFoldProduct() {
        return Util.isFoldProduct();
    }

    public static int getFoldDisplayWidth(Context context) {
        return Util.getFoldProductMainScreenWidth(context);
    }

    public static int getDisplayState() {
        return Util.getDisplayMode();
    }

    /**
     * Both curved sides together; callers halve it for each side.
     */
    public static int getCurvedSideWidth(Context context) {
        return Util.getCurvedSidePadding(context);
    }

    /**
     * Immersive when the window hides the status bar.
     */
    public static boolean isImmersive(Activity activity) {
        int flags = activity.getWindow().getDecorView().getSystemUiVisibility();
        // Only the fullscreen flag counts, so a window that hides just the navigation bar is not
        // immersive here.
        return (flags & View.SYSTEM_UI_FLAG_FULLSCREEN) != 0;
    }

    public static int[] getResourceIds(int arrayId, Context context) {
        return Util.getDrawableArray(arrayId, context);
    }

    public static int dip2px(Context context, float dpValue) {
        return Util.dip2px(context, dpValue);
    }

    public static int scaleSize(int size) {
        return Util.toBaseDimension(size);
    }

    public static boolean isNotchScreen() {
        return Util.isNotchInScreenAvailable();
    }

    public static boolean isCutoutModeSupported() {
        // Display cutout support in the window APIs begins at Android P, API level 28.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }

    /**
     * The user hides the notch by turning the real full-screen display off.
     */
    public static boolean isNotchHidden() {
        return Util.isNotchInScreenAvailable() && !Util.isRealFullEnable();
    }
}
