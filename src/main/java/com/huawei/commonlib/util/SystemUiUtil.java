/*
 * Changes the status and navigation bars of a window and measures them. Most methods set or clear
 * bits in the decor view's system UI visibility through setSystemUiFlag and unsetSystemUiFlag.
 * Both read the current value and change only the given bits, so calls combine rather than
 * overwrite each other. Calls to newer APIs sit behind SDK version checks and do nothing on older
 * versions. Heights come from the platform's dimension resources, and the navigation bar height is
 * reported only when isNavigationBarEnable says the bar exists.
 */
package com.huawei.commonlib.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;

/**
 * 系统UI全生命周期工具类
 */
public class SystemUiUtil {
    /**
     * This settings key is read as an integer; a value of 0, or a missing key, is treated as the
     * bar being available.
     */
    static final String IMMERSION_EMUI_NAVIGATION_BAR_HIDE_SHOW = "navigationbar_is_min";

    static final String IMMERSION_NAVIGATION_BAR_HEIGHT = "navigation_bar_height";

    static final String IMMERSION_NAVIGATION_BAR_HEIGHT_LANDSCAPE = "navigation_bar_height_landscape";

    private static final String STATUS_BAR_HEIGHT = "status_bar_height";
    private static final String DIMEN = "dimen";
    private static final String ANDROID = "android";
    private static final String TAG = "SystemUiUtil";

    private SystemUiUtil() {
    }

    /**
     * 使能显示边到边效果
     *
     * @param window window
     */
    public static void setImmersiveStatusBar(Window window) {
        // On API 28 and later, content may extend into the display cutout on the short edges.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(lp);
        }

        // LAYOUT_FULLSCREEN lets content draw behind the status bar, and IMMERSIVE_STICKY makes
        // bars hidden later reappear only briefly after a swipe.
        setSystemUiFlag(window, View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    /**
     * 显示状态栏
     *
     * @param window 窗口实例
     */
    public static void showStatusBar(Window window) {
        unsetSystemUiFlag(window, View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    /**
     * 隐藏状态栏
     *
     * @param window 窗口实例
     */
    public static void hideStatusBar(Window window) {
        setSystemUiFlag(window, View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    /**
     * 设置状态栏背景颜色
     *
     * @param window 窗口实例
     * @param color ARGB colors
     */
    public static void setStatusBarBackgroundColor(Window window, @ColorInt int color) {
        window.setStatusBarColor(color);
    }

    /**
     * 设置状态栏深色模式
     *
     * @param window 窗口实例
     * @param dark 状态栏字体和图标是否为深色
     */
    public static void setStatusBarDarkMode(Window window, boolean dark) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (dark) {
                // LIGHT_STATUS_BAR draws dark icons over a light bar, so dark=true sets the flag
                // and dark=false clears it. Below API 23 nothing changes.
                setSystemUiFlag(window, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
            else {
                unsetSystemUiFlag(window, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }

    /**
     * 获取状态栏高度，目前仅支持手机
     *
     * @param context 上下文
     * @return 状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        return getStatusBarHeight(context, STATUS_BAR_HEIGHT);
    }

    /**
     * getIdentifier returns 0 for an unknown name. getDimensionPixelSize then throws
     * NotFoundException, which is caught here so the result stays 0.
     */
    private static int getStatusBarHeight(Context context, String type) {
        if (context == null) {
            return 0;
        }
        Resources resources = context.getResources();
        int identification = resources.getIdentifier(type, DIMEN, ANDROID);
        int statusBarHeight = 0;
        try {
            statusBarHeight = resources.getDimensionPixelSize(identification);
        }
        catch (Resources.NotFoundException e) {
            Log.e(TAG, "getStatusBarHeight status bar height not found!");
        }
        return statusBarHeight;
    }

    /**
     * 设置导航栏深色模式
     *
     * @param window 窗口实例
     * @param dark 导航栏图标是否为深色
     */
    public static void setNavigationBarDarkMode(Window window, boolean dark) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            if (dark) {
                // Follows the status bar pattern: on API 26 and later the light navigation bar
                // flag gives dark icons.
                setSystemUiFlag(window, View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            }
            else {
                unsetSystemUiFlag(window, View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            }
        }
    }

    /**
     * 显示导航栏
     *
     * @param window 窗口实例
     */
    public static void showNavigationBar(Window window) {
        unsetSystemUiFlag(window, View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    /**
     * 隐藏导航栏
     *
     * @param window 窗口实例
     */
    public static void hideNavigationBar(Window window) {
        setSystemUiFlag(window, View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    /**
     * 设置导航栏背景颜色
     *
     * @param window 窗口实例
     * @param color ARGB colors
     */
    public static void setNavigationBarBackgroundColor(Window window, @ColorInt int color) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            window.setNavigationBarColor(color);
        }
    }

    /**
     * navigationbar是否可用，true=可用
     *
     * @param context 上下文
     * @return true=可用
     */
    public static boolean isNavigationBarEnable(Context context) {
        boolean exist = true;
        // exist starts as true, so the bar is assumed present below API 17 or when the isEMUI
        // check fails.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (SystemUtil.isEMUI()) {
                // The isEMUI3_x versions and versions below API 21 read the setting from
                // Settings.System; the others read it from Settings.Global. In both stores, 0 or a
                // missing key means the bar is available.
                if (SystemUtil.isEMUI3_x() || android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
                    exist =
                        Settings.System.getInt(context.getContentResolver(), IMMERSION_EMUI_NAVIGATION_BAR_HIDE_SHOW, 0)
                            == 0;
                }
                else {
                    exist = Settings.Global
                        .getInt(context.getContentResolver(), IMMERSION_EMUI_NAVIGATION_BAR_HIDE_SHOW, 0) == 0;
                }
            }
        }
        return exist;
    }

    /**
     * navigationbar是否在显示状态，true=显示
     *
     * @param activity 界面
     * @return true=显示
     */
    public static boolean isNavigationBarShown(Activity activity) {
        if (isNavigationBarEnable(activity)) {
            // The bar counts as shown when the bit with value 2 is clear in the decor view's
            // visibility flags. A bar that is not enabled is never reported as shown.
            return (activity.getWindow().getDecorView().getSystemUiVisibility() & 2) != 2;
        }
        return false;
    }

    /**
     * navigationbar高度
     *
     * @param context 上下文
     * @return 导航条可用时返回底部导航条高度，否则返回0，以像素为单位
     */
    public static int navigationBarHeight(Context context) {
        // Returns 0 when the bar is unavailable. Otherwise it returns the platform
        // navigation_bar_height in pixels, after the adjustment in getInternalDimensionSize.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH
            && isNavigationBarEnable(context)) {
            return getInternalDimensionSize(context, IMMERSION_NAVIGATION_BAR_HEIGHT);
        }
        return 0;
    }

    /**
     * getInternalDimensionSize
     *
     * @param context context
     * @param key key
     * @return dimenId
     */
    private static int getInternalDimensionSize(Context context, String key) {
        int result = 0;
        try {
            int resourceId = Resources.getSystem().getIdentifier(key, DIMEN, ANDROID);
            if (resourceId > 0) {
                // sizeOne comes from the app's resources and sizeTwo from the system resources.
                // They differ when the app's display density differs from the system's, and the
                // system value is returned whenever it is at least the app's.
                int sizeOne = context.getResources().getDimensionPixelSize(resourceId);
                int sizeTwo = Resources.getSystem().getDimensionPixelSize(resourceId);
                if (sizeTwo >= sizeOne) {
                    return sizeTwo;
                }
                float densityOne = context.getResources().getDisplayMetrics().density;
                float densityTwo = Resources.getSystem().getDisplayMetrics().density;
                // Rescales the app's size to the system density and rounds half away from zero.
                // For example, sizeOne 120 at app density 3.0 and system density 2.75 gives 110.
                float calculateNum = sizeOne * densityTwo / densityOne;
                result = (int) (calculateNum >= 0 ? calculateNum + 0.5F : calculateNum - 0.5F);
            }
        }
        catch (Resources.NotFoundException e) {
            return 0;
        }
        return result;
    }

    private static void setSystemUiFlag(Window window, int flag) {
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | flag);
    }

    private static void unsetSystemUiFlag(Window window, int flag) {
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~flag);
    }

    private static void setWindowFlag(Window window, int flag) {
        window.addFlags(flag);
    }

    private static void unsetWindowFlag(Window window, int flag) {
        window.clearFlags(flag);
    }
}
