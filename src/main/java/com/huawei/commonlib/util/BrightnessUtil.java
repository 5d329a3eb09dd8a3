/*
 * Reads and writes the brightness override of a single Activity window through its layout
 * attributes, leaving other windows unchanged.
 */
package com.huawei.commonlib.util;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

/**
 * 屏幕亮度工具类
 */
public class BrightnessUtil {
    private BrightnessUtil() {
    }

    /**
     * 设置当前屏幕亮度值，如果screenBrightness == WindowManager.LayoutParams#BRIGHTNESS_OVERRIDE_NONE,
     * 则恢复为Android系统默认亮度
     *
     * @param activity 当前界面
     * @param screenBrightness 0-1
     */
    public static void setCurrentBrightness(Activity activity, float screenBrightness) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams windowAttributes = window.getAttributes();
        // The attributes must be passed back through setAttributes for the new brightness to take
        // effect; assigning the field alone is not applied to the window.
        windowAttributes.screenBrightness = screenBrightness;
        window.setAttributes(windowAttributes);
    }

    /**
     * 获取当前显示亮度设置值
     *
     * @param activity 当前界面
     * @return 0-1
     */
    public static float getCurrentBrightness(Activity activity) {
        Window window = activity.getWindow();
        return window.getAttributes().screenBrightness;
    }
}
