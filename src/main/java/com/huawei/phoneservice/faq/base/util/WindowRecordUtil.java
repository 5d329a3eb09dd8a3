/*
 * Adds a private flag to a given Window by looking up the hidden addPrivateFlags(int) method by
 * name through ReflectionUtils, making it accessible, then invoking it on that window.
 */
package com.huawei.phoneservice.faq.base.util;

import android.view.Window;

import androidx.annotation.Keep;

import java.lang.reflect.Method;

/**
 * Sets private window flags through reflection.
 */
@Keep
public final class WindowRecordUtil {
    public static final String TAG = "WindowRecordUtil";

    public static final String WINDOW_PATH = "android.view.Window";

    public static final String METHOD_ADD_PRIVATE_FLAGS = "addPrivateFlags";

    // Adds private flag 0x80000 to the window via the hidden Window.addPrivateFlags(int)
    public static void setWindowNotSuspended(Window window) {
        // A null window is logged and skipped, so no reflective lookup happens.
        if (window == null) {
            FaqLogger.e(TAG, "setWindowNotSuspended: window is null");
            return;
        }
        // The class and method lookup is repeated on every call; nothing is cached between calls.
        Class<?> mWindowClass = ReflectionUtils.getClass(WINDOW_PATH);
        Method addPrivateFlagsMethod = ReflectionUtils.getDeclaredMethod(mWindowClass,
                METHOD_ADD_PRIVATE_FLAGS, int.class);
        ReflectionUtils.setAccessible(addPrivateFlagsMethod, true);
        ReflectionUtils.invoke(addPrivateFlagsMethod, window, 524288);
    }
}
