/*
 * Sets a window's display cutout mode through reflection. It looks up a named mode constant on
 * WindowManager.LayoutParams and writes its value into the layoutInDisplayCutoutMode field of the
 * window's own attributes. It then hands those attributes back to the window. Each step reports
 * failure by returning -1 or null, and the next step stops on that value.
 */
package com.huawei.hvi.ui.utils;

import android.view.Window;
import android.view.WindowManager;

import com.huawei.hvi.foundation.utils.BuildUtils;
import com.huawei.hvi.foundation.utils.ReflectionUtils;
import com.huawei.hvi.foundation.utils.log.Log;

import java.lang.reflect.Field;

public final class CutoutReflectionUtils {

    /**
     * Lets the window's content extend into the display cutout on the short edges
     *
     * @param window the current window
     */
    public static void enableShortEdgesCutout(Window window) {
        enableWindowMode(window, "LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES");
    }

    /**
     * Returns at once unless BuildUtils.isPVersion() is true. The steps must run in order: resolve
     * the constant, write it into the attributes, then call setAttributes so the window applies
     * the change.
     */
    public static void enableWindowMode(Window window, String modeFlag) {
        if (!BuildUtils.isPVersion()) {
            return;
        }
        Log.i("CutoutReflectionUtils", "enableWindowMode modeFlag=" + modeFlag + ", window=" + window);

        int modeFlagValue = getCutoutModeFlag(modeFlag);
        // -1 marks a failed lookup: the LayoutParams class could not be loaded, or the named field
        // gave no value.
        if (modeFlagValue == -1) {
            Log.w("CutoutReflectionUtils", "Don't find the mode flag.");
            return;
        }
        // This may be null when the window is null or the cutout field is missing.
        // applyLayoutParams then does nothing.
        WindowManager.LayoutParams layoutParams = buildLayoutParams(window, modeFlagValue);
        applyLayoutParams(window, layoutParams);
    }

    /**
     * Resolves modeFlag, for example "LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES", to the integer
     * held in the LayoutParams field of that name. It returns -1 when the lookup fails.
     */
    public static int getCutoutModeFlag(String modeFlag) {
        int modeFlagValue = -1;
        Class<?> layoutParamsCls = null;
        try {
            // The binary name uses $ because LayoutParams is a nested class of WindowManager.
            layoutParamsCls = Class.forName("android.view.WindowManager$LayoutParams");
        } catch (ClassNotFoundException e) {
            layoutParamsCls = null;
            Log.e("CutoutReflectionUtils", "android.view.WindowManager$LayoutParams", e);
        }
        if (layoutParamsCls == null) {
            return modeFlagValue;
        }
        Integer result = ReflectionUtils.getFieldValue(layoutParamsCls, modeFlag, layoutParamsCls, Integer.class);
        if (result == null) {
            return modeFlagValue;
        }

        modeFlagValue = result;
        return modeFlagValue;
    }

    public static WindowManager.LayoutParams buildLayoutParams(Window window, int modeFlagValue) {
        if (window == null) {
            Log.w("CutoutReflectionUtils", "window is null.");
            return null;
        }
        // Changes the window's attribute object in place. The change takes effect only when
        // setAttributes is called later.
        WindowManager.LayoutParams layoutParams = window.getAttributes();

        // The field is found by name at runtime, so nothing here needs the field to exist at
        // compile time.
        Field cutoutField = ReflectionUtils.getDeclaredField("android.view.WindowManager$LayoutParams", "layoutInDisplayCutoutMode");
        if (cutoutField == null) {
            Log.w("CutoutReflectionUtils", "layoutInDisplayCutoutMode Field is null");
            return null;
        }
        ReflectionUtils.setField(cutoutField, layoutParams, modeFlagValue);

        return layoutParams;
    }

    public static void applyLayoutParams(Window window, WindowManager.LayoutParams layoutParams) {
        if (window == null || layoutParams == null) {
            return;
        }
        // Reapplying the attributes is what makes the window act on the new cutout mode.
        window.setAttributes(layoutParams);
    }

    /**
     * Callback for display cutout information
     */
    public interface CutoutInterface {
        /**
         * onCutout
         *
         * @param left bounds
         * @param top bounds
         * @param right bounds
         * @param bottom bounds
         * @param rotation rotation
         */
        void onCutout(int left, int top, int right, int bottom, int rotation);
    }
}
