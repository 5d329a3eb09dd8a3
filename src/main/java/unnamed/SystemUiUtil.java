/*
 * Static helpers for the system bars. They read bar sizes from the platform's own dimension
 * resources, report whether the navigation bar is shown and whether the layout is right-to-left,
 * and set bar colours, cutout mode and system UI visibility flags on a Window. Most flag changes
 * go through addSystemUiFlags or clearSystemUiFlags, which read the decor view's current flags and
 * change only the given bits, so earlier flags are kept. setTransparentStatusBar instead replaces
 * the whole flag value. Most entry points ignore a null window or context.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.LocaleList;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.AppContext;

import java.util.Locale;

/**
 * UI 相关工具
 *
 *
 */
public class SystemUiUtil {
    private static final String TAG = "SystemUiUtil";

    /**
     * 获取系统资源文件尺寸
     *
     * @param context Context
     * @param dimenName 获取尺寸
     */
    public static int getSystemDimenPixel(Context context, String dimenName) {
        // Looks up the named dimension among platform resources and reads it through both the
        // app's and the system's resources. If the system value is at least the app value, that
        // value is returned as is. Otherwise the app value is scaled by system density over app
        // density and rounded. Example: app value 50 px at density 3.0 and system density 2.75
        // gives 50 × 2.75 / 3.0 = 45.83, returned as 46.
        try {
            // 在系统资源中查找该尺寸的标识符
            int resourceId =
                Resources.getSystem().getIdentifier(dimenName, "dimen", "android");
            // getIdentifier gives 0 for an unknown name, so unknown names skip straight to the
            // final return of 0. A NotFoundException thrown while reading also ends there.
            if (resourceId > 0) {
                int contextVal = context.getResources().getDimensionPixelSize(resourceId);
                int sysVal = Resources.getSystem().getDimensionPixelSize(resourceId);
                if (sysVal >= contextVal) {
                    return sysVal;
                } else {
                    // 按系统密度与应用密度之比换算应用取到的值
                    float contextDensity = context.getResources().getDisplayMetrics().density;
                    float dimenValue = contextVal * Resources.getSystem().getDisplayMetrics().density / contextDensity;
                    // Adding or subtracting 0.5 before the int cast rounds to the nearest pixel,
                    // with halves going away from zero. The cast alone would truncate toward zero.
                    return dimenValue >= 0 ? (int) (dimenValue + 0.5f) : (int) (dimenValue - 0.5f);
                }
            }
        } catch (Resources.NotFoundException e) {
            // 系统没有该资源时返回 0
        }
        return 0;
    }

    /**
     * 获取当前状态栏高度
     *
     * @param context Context
     * @return 系统状态栏高度值
     */
    public static int getStatusBarHeight(Context context) {
        return getDimenPixelByName(context, "status_bar_height");
    }

    /**
     * 获取指定的资源尺寸
     *
     * @param context 调用方的上下文
     * @param resName 资源名称
     */
    public static int getDimenPixelByName(Context context, String resName) {
        // A null context gives 0 without touching resources. Unlike getSystemDimenPixel, this
        // method reads only through the caller's resources, with no density rescaling.
        if (context == null) {
            return 0;
        }
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier(resName, "dimen", "android");
        int statusBarHeight = 0;
        try {
            // An unknown name gives id 0, which makes getDimensionPixelSize throw
            // NotFoundException. That is caught here, and the method returns 0.
            statusBarHeight = resources.getDimensionPixelSize(resourceId);
        } catch (Resources.NotFoundException e) {
            Logger.e(TAG, "getStatusBarHeight status bar height not found!");
        }
        return statusBarHeight;
    }

    /**
     * 隐藏底部导航栏
     *
     * @param window Window
     */
    public static void hideNavigationBar(Window window) {
        addSystemUiFlags(window, View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    /**
     * 隐藏状态栏
     *
     * @param window window
     */
    public static void hideFullscreenFlags(Window window) {
        if (window == null) {
            return;
        }
        addSystemUiFlags(window, View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    /**
     * 返回是否显示了底部导航栏
     *
     * @param context activity Context
     * @return boolean
     */
    public static boolean isNavigationBarShown(Context context) {
        // 硬性判断是否支持底部导航栏
        if (!FeatureSwitch.isNavBarSupported()) {
            // Without support the answer is false. Otherwise the key is read from whichever
            // settings table the second switch selects, and a missing key defaults to 0, which
            // counts as shown.
            return false;
        }
        // 判断导航栏设置保存的位置
        if (!FeatureSwitch.isSystemSettingsNavBar()) {
            // 用户是否隐藏了导航栏
            return Settings.Global.getInt(
                context.getContentResolver(), "navigationbar_is_min", 0) == 0;
        } else {
            // 用户是否隐藏了导航栏
            return Settings.System.getInt(
                context.getContentResolver(), "navigationbar_is_min", 0) == 0;
        }
    }

    /**
     * 判断是否是RTL布局环境
     *
     * @return boolean
     */
    public static boolean isRtlLayout() {
        try {
            // Only the first locale in the configuration's list decides the direction. An empty
            // list, or any exception while reading, gives false.
            LocaleList localeList = AppContext.getContext().getResources().getConfiguration().getLocales();
            if (localeList.size() > 0) {
                Locale locale = localeList.get(0);
                return TextUtils.getLayoutDirectionFromLocale(locale) == View.LAYOUT_DIRECTION_RTL;
            }
            return false;
        } catch (Exception e) {
            Logger.e(TAG, "getLocal exception", e);
        }
        return false;
    }

    /**
     * 获得底部navigation bar高度
     *
     * @param context 上下文
     * @return 系统navigation bar的高度
     */
    public static int getNavigationBarHeight(Context context) {
        int navHeight = 0;
        if (context == null) {
            return navHeight;
        }
        // The height stays 0 unless the bar counts as shown. When it does, the height comes from
        // getSystemDimenPixel, with that method's density rescaling.
        if (isNavigationBarShown(context)) {
            navHeight = getSystemDimenPixel(context, "navigation_bar_height");
        }
        return navHeight;
    }

    /**
     * 设置刘海屏屏幕全屏显示
     *
     * @param window Window
     */
    public static void setLayoutInDisplayCutout(Window window) {
        if (window == null) {
            return;
        }
        // The cutout mode field exists only from API 28 (P). Older versions skip it but still get
        // the layout flags below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(lp);
        }

        // Layout fullscreen lets content draw under the status bar. Immersive sticky makes bars
        // revealed by a swipe hide again on their own. Both flags are added to whatever flags are
        // already set.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        addSystemUiFlags(window, flags);
    }

    /**
     * 更新底部导航栏颜色
     *
     * @param window 屏幕
     * @param color 底部导航栏颜色
     */
    public static void setNavigationBarColor(Window window, int color) {
        if (window == null) {
            return;
        }
        window.setNavigationBarColor(color);
    }

    /**
     * 更新状态栏颜色
     *
     * @param window 屏幕
     * @param color 状态栏颜色
     */
    public static void setStatusBarColor(Window window, int color) {
        if (window == null) {
            return;
        }
        window.setStatusBarColor(color);
    }

    public static void setImmersiveStatusBar(Window window) {
        if (window == null) {
            return;
        }
        // The window must draw system bar backgrounds for the transparent colour to show. The
        // layout flags then let content draw under the status bar, and LAYOUT_STABLE keeps insets
        // steady as bars show or hide.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        addSystemUiFlags(window, View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    public static void setImmersiveNavigationBar(Window window) {
        if (window == null) {
            return;
        }
        // Same pattern for the navigation bar: LAYOUT_HIDE_NAVIGATION lets content extend under
        // it.
        window.setNavigationBarColor(Color.TRANSPARENT);
        addSystemUiFlags(window, View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /**
     * 设置系统状态栏图标（标识）
     *
     * @param window 屏幕
     * @param isLight 是否使用浅色状态栏
     */
    public static void setLightStatusBar(Window window, boolean isLight) {
        if (window == null) {
            return;
        }
        // LIGHT_STATUS_BAR asks for dark status bar icons, suited to a light background. Clearing
        // the flag returns to light icons.
        if (isLight) {
            SystemUiUtil.addSystemUiFlags(window, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            SystemUiUtil.clearSystemUiFlags(window, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * 系统UI标志
     *
     * @param window Window
     * @param flags flags
     */
    public static void addSystemUiFlags(Window window, int flags) {
        if (window == null) {
            return;
        }
        View decorView = window.getDecorView();
        // Read-modify-write, so only the given bits are turned on and flags already set on the
        // decor view are kept.
        int systemUiVis = decorView.getSystemUiVisibility();
        systemUiVis |= flags;
        decorView.setSystemUiVisibility(systemUiVis);
    }

    /**
     * 设置状态栏为透明
     *
     * @param activity activity
     * @param isLightStatusBar isLightStatusBar
     */
    public static void setTransparentStatusBar(Activity activity, boolean isLightStatusBar) {
        // activity must be non-null. This method writes the whole flag value, so system UI flags
        // set earlier, such as hidden bars, are cleared by it.
        Window window = activity.getWindow();
        // 由窗口绘制系统栏背景
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // 清除半透明状态栏
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // 透明
        window.setStatusBarColor(Color.TRANSPARENT);
        // 状态栏图标模式
        if (isLightStatusBar) {
            window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    /**
     * 显示底部导航栏
     *
     * @param window Window
     */
    public static void showNavigationBar(Window window) {
        clearSystemUiFlags(window, View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    /**
     * 显示状态栏
     *
     * @param window window
     */
    public static void showStatusBar(Window window) {
        if (window == null) {
            return;
        }
        clearSystemUiFlags(window, View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    /**
     * 清除系统标志
     *
     * @param window Window
     * @param flags flags
     */
    public static void clearSystemUiFlags(Window window, int flags) {
        if (window == null) {
            return;
        }
        View decorView = window.getDecorView();
        int systemUiVis = decorView.getSystemUiVisibility();
        // AND with the complement clears just the given bits. For example, clearing 0x6 from 0x7
        // leaves 0x1.
        systemUiVis &= ~flags;
        decorView.setSystemUiVisibility(systemUiVis);
    }
}
