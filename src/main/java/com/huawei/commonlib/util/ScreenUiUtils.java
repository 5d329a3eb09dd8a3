/*
 * Measures the screen, the window, the notch and the navigation bar, and toggles keep-screen-on
 * for activities. The width and height lookups share mutable statics. A non-null screenRect
 * overrides them; otherwise updateRealMetricsFromContext or updateRealMetricsFromActivity refill
 * the single displayMetrics object in place, and the results are cached in screenWidth and
 * screenHeight as fallbacks. Navigation-bar detection runs on a pool thread and posts its result
 * to the main looper through TaskCallback. keepScreenOn and allowScreenOff post the window flag
 * change to the main thread.
 */
package com.huawei.commonlib.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.view.WindowMetrics;

import com.huawei.android.os.BuildEx;
import com.huawei.android.util.HwNotchSizeUtil;
import com.huawei.hvi.foundation.concurrent.ThreadPoolUtil;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.AppContext;

import unnamed.DimenUtils;

public class ScreenUiUtils {
    private static final String TAG = "ScreenUiUtils";

    /**
     * Filled in place by the update methods; its fields stay 0 until the first successful update.
     */
    public static DisplayMetrics displayMetrics = new DisplayMetrics();

    /**
     * screenWidth and screenHeight hold the last measured values and are returned as fallbacks
     * when fresh metrics are unusable.
     */
    public static int screenWidth;

    public static int screenHeight;

    /**
     * When set, the width and height getters return its size without querying the display, except
     * that the activity variants prefer the window size in multi-window mode.
     */
    public static Rect screenRect = null;

    /**
     * dp 转换为px
     *
     * @param context context
     * @param dp dp大小
     * @return px大小
     */
    public static int dpToPx(Context context, float dp) {
        float density = DimenUtils.getResources(context).getDisplayMetrics().density;
        // Rounded to nearest: 1.5dp at density 2.75 is 4.125, so 4px.
        return Math.round(dp * density);
    }

    /**
     * 获取刘海屏的尺寸大小
     *
     * @return int[0] 刘海宽度；int[1]刘海高度
     */
    public static int[] getNotchSize() {
        // Stays at zero width and height when the query is skipped or fails.
        int[] ret = new int[] {0, 0};
        try {
            if (BuildEx.VERSION.EMUI_SDK_INT >= 15) {
                ret = HwNotchSizeUtil.getNotchSize();
            }
        } catch (NoClassDefFoundError | NoSuchMethodError | IllegalAccessError e) {
            // Linkage errors from the Huawei notch API are caught as unsupported, and the zeros
            // are kept.
            Logger.e(TAG, "getNotchSize no supported");
        }
        Logger.i(TAG, "getNotchSize width = " + ret[0] + " height = " + ret[1]);
        return ret;
    }

    /**
     * 获取屏幕高度大小
     *
     * @return 屏幕高度值
     */
    @Deprecated
    public static int getScreenHeight() {
        if (screenRect != null) {
            screenHeight = screenRect.height();
            Logger.i(TAG, "getScreenHeight RectHeight = " + screenHeight);
            return screenHeight;
        }
        // If the update returns early, heightPixels is the last filled value, or 0 before any
        // update.
        updateRealMetricsFromContext();
        if (displayMetrics != null) {
            screenHeight = displayMetrics.heightPixels;
            Logger.i(TAG, "getScreenHeight screenHeight = " + displayMetrics.heightPixels);
            return displayMetrics.heightPixels;
        } else {
            Logger.w(TAG, "getScreenHeight can not get real DisplayMetrics");
            return screenHeight;
        }
    }

    /**
     * 根据activity获取屏幕尺寸大小
     *
     * @param activity 当前activity
     * @return 屏幕高度值，获取失败则高度为0
     */
    public static int getRealScreenHeight(Activity activity) {
        if (activity == null) {
            Logger.w(TAG, "getRealScreenHeight activity is null! The screen height is 0!");
            return 0;
        }
        // In multi-window mode, the activity's window height is used instead of the physical
        // display's.
        if (activity.isInMultiWindowMode()) {
            Logger.i(TAG, "activity is in multi window mode");
            return getWindowHeight(activity);
        }
        if (screenRect != null) {
            screenHeight = screenRect.height();
            Logger.i(TAG, "getScreenHeight RectHeight = " + screenHeight);
            return screenHeight;
        }
        // Refills displayMetrics from this activity's own display rather than from the app
        // context's.
        updateRealMetricsFromActivity(activity);
        if (displayMetrics != null) {
            screenHeight = displayMetrics.heightPixels;
            Logger.i(TAG, "getScreenHeight screenHeight = " + displayMetrics.heightPixels);
            return displayMetrics.heightPixels;
        } else {
            Logger.w(TAG, "getScreenHeight can not get real DisplayMetrics");
            return screenHeight;
        }
    }

    /**
     * 获取屏幕宽度大小
     *
     * @return 屏幕宽度值
     */
    @Deprecated
    public static int getScreenWidth() {
        if (screenRect != null) {
            screenWidth = screenRect.width();
            Logger.i(TAG, "getScreenWidth RectWidth = " + screenWidth);
            return screenWidth;
        }
        updateRealMetricsFromContext();

        if (displayMetrics != null) {
            int width = displayMetrics.widthPixels;
            // Equal width and height, including both being 0 when no update has filled the
            // metrics, fall back to the cached screenWidth, which starts at 0.
            if (width == displayMetrics.heightPixels) {
                Logger.i(TAG, "getScreenWidth screenWidth =" + screenWidth);
                return screenWidth;
            }
            screenWidth = width;
            Logger.i(TAG, "getScreenWidth screenWidth = " + displayMetrics.widthPixels);
            return displayMetrics.widthPixels;
        } else {
            Logger.w(TAG, "getScreenWidth can not get real DisplayMetrics");
            return screenWidth;
        }
    }

    /**
     * 根据activity获取屏幕宽度
     *
     * @param activity 当前activity
     * @return 屏幕宽度，获取失败则为0
     */
    public static int getRealScreenWidth(Activity activity) {
        if (activity == null) {
            Logger.w(TAG, "getRealScreenWidth activity is null! The screen width is 0!");
            return 0;
        }
        if (activity.isInMultiWindowMode()) {
            Logger.i(TAG, "activity is in multi window mode");
            return getWindowWidth(activity);
        }
        if (screenRect != null) {
            screenWidth = screenRect.width();
            Logger.i(TAG, "getScreenWidth RectWidth = " + screenWidth);
            return screenWidth;
        }
        updateRealMetricsFromActivity(activity);
        if (displayMetrics != null) {
            int width = displayMetrics.widthPixels;
            // Same square-metrics fallback as in getScreenWidth.
            if (width == displayMetrics.heightPixels) {
                Logger.i(TAG, "getScreenWidth screenWidth =" + screenWidth);
                return screenWidth;
            }
            screenWidth = width;
            Logger.i(TAG, "getScreenWidth screenWidth = " + displayMetrics.widthPixels);
            return displayMetrics.widthPixels;
        } else {
            Logger.w(TAG, "getScreenWidth can not get real DisplayMetrics");
            return screenWidth;
        }
    }

    /**
     * 判断屏幕横竖方向
     *
     * @return 1 竖屏 2 横屏
     */
    public static int getOrientation() {
        // Each call refreshes the metrics twice. A device 1080 wide and 2340 high gives
        // ORIENTATION_PORTRAIT; ties give landscape.
        return (getScreenHeight() > getScreenWidth()) ? Configuration.ORIENTATION_PORTRAIT
            : Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * 获取当前窗口的高度
     *
     * @param activity 当前activity
     * @return 当前窗口的高度
     */
    public static int getWindowHeight(Activity activity) {
        WindowManager windowManager = activity.getWindowManager();
        // API 30 and up read the current window bounds; older releases use the default display
        // size through the deprecated Display.getHeight, and getWindowWidth follows the same
        // split.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowMetrics windowMetrics = windowManager.getCurrentWindowMetrics();
            return windowMetrics.getBounds().height();
        }
        return windowManager.getDefaultDisplay().getHeight();
    }

    /**
     * 获取当前窗口的宽度
     *
     * @param activity 当前activity
     * @return 当前窗口的宽度
     */
    public static int getWindowWidth(Activity activity) {
        WindowManager wm = activity.getWindowManager();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return wm.getCurrentWindowMetrics().getBounds().width();
        }
        return wm.getDefaultDisplay().getWidth();
    }

    /**
     * 异步判断导航栏是否显示，结果在主线程回调
     */
    public static void checkNavigationBarShownAsync(final Context context, TaskCallback<Boolean> callback) {
        // These early failures call back synchronously on the calling thread with false, not
        // through the main looper.
        if (context == null) {
            callback.onCallback(false);
            return;
        }
        WindowManager wms = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wms == null) {
            callback.onCallback(false);
            return;
        }

        // Display queries run on a pool thread, and detectNavigationBar posts the answer back to
        // the main thread.
        ThreadPoolUtil.submit(() -> detectNavigationBar(wms, callback));
    }

    /**
     * 判断导航栏是否显示
     *
     * @return true为显示导航栏，否则为隐藏
     */
    public static boolean isNavigationBarShown() {
        ContentResolver contentResolver = AppContext.getContext().getContentResolver();
        // A value of 0, which is also the default when the setting is missing, means shown; any
        // other value means hidden.
        int value = Settings.Global.getInt(contentResolver, "navigationbar_is_min", 0);
        boolean ret = value == 0;
        Logger.i(TAG, "isNavigationBarShown = " + ret);
        return ret;
    }

    /**
     * These two helpers are posted by detectNavigationBar to deliver false or the measured state
     * on the main thread.
     */
    public static void notifyNavigationBarHidden(TaskCallback callback) {
        callback.onCallback(false);
    }

    public static void notifyNavigationBarState(TaskCallback callback, boolean shown) {
        callback.onCallback(shown);
    }

    /**
     * The callback is posted once to the main looper on both the null-display path and the
     * measured path.
     */
    public static void detectNavigationBar(WindowManager wms, TaskCallback callback) {
        Thread.currentThread().setName("isNavBottom");

        Display d = wms.getDefaultDisplay();
        // The Handler is bound to the main looper, so every callback from this method runs on the
        // UI thread.
        Handler handler = new Handler(Looper.getMainLooper());

        if (d == null) {
            Logger.w(TAG, "setFlowLayoutMarginBottom display is null");
            handler.post(() -> notifyNavigationBarHidden(callback));
            return;
        }
        DisplayMetrics realDisplayMetrics = new DisplayMetrics();
        d.getMetrics(realDisplayMetrics);
        // realHeight comes from getMetrics, the area apps can use. It must be read before
        // getRealMetrics refills the same object with the full display height.
        int realHeight = realDisplayMetrics.heightPixels;
        d.getRealMetrics(realDisplayMetrics);
        int displayHeight = realDisplayMetrics.heightPixels;
        // Any height gap counts as a visible bar; for example, 2340 real versus 2210 usable gives
        // true.
        boolean isNavigationBarShown = realHeight != displayHeight;
        handler.post(() -> notifyNavigationBarState(callback, isNavigationBarShown));
    }

    /**
     * addKeepScreenOnFlag
     *
     * @param activity activity
     */
    public static void addKeepScreenOnFlag(Activity activity) {
        // Needs a non-null window and a call on the main thread, both of which keepScreenOn
        // arranges.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * clearKeepScreenOnFlag
     *
     * @param activity activity
     */
    public static void clearKeepScreenOnFlag(Activity activity) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * interface TaskCallback
     *
     * @param <T> 异步回调结果类型
     */
    public interface TaskCallback<T> {
        /**
         * Callback on call.
         *
         * @param result T, result of asyncTask
         */
        void onCallback(T result);
    }

    public static void updateRealMetricsFromContext() {
        Context context = AppContext.getContext();
        if (context == null) {
            Logger.w(TAG, "getRealDisplayMetrics can not get context");
            return;
        }
        Display defaultDisplay = (((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay());
        // Falls back to DisplayManager for DEFAULT_DISPLAY when the WindowManager's display is
        // null or is not the built-in one, such as for a context tied to another display.
        if (defaultDisplay == null || defaultDisplay.getDisplayId() != Display.DEFAULT_DISPLAY) {
            defaultDisplay = context.getSystemService(DisplayManager.class).getDisplay(Display.DEFAULT_DISPLAY);
        }
        // Real metrics do not subtract system decoration areas, and they overwrite the shared
        // displayMetrics.
        defaultDisplay.getRealMetrics(displayMetrics);
    }

    /**
     * Measures the activity's own display, which may differ from the default one used by
     * updateRealMetricsFromContext.
     */
    public static void updateRealMetricsFromActivity(Activity activity) {
        if (activity == null) {
            Logger.w(TAG, "getRealDisplayMetrics can not get context");
            return;
        }
        // Activity.getDisplay requires API 30, so older versions use the window manager's default
        // display. If it returns null, displayMetrics keeps its previous values.
        Display display = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? activity.getDisplay()
            : activity.getWindowManager().getDefaultDisplay();
        if (display != null) {
            display.getRealMetrics(displayMetrics);
        }
    }

    /**
     * 设置窗口常亮
     */
    public static void keepScreenOn(Activity activity) {
        if (activity == null) {
            Logger.i(TAG, "activity is null");
            return;
        }
        // Logged to the health report before the window check, so the entry appears even when no
        // flag is set.
        Logger.analyzeHealthReport(TAG, "set keep screen on from: " + activity.getComponentName(), null);
        if (activity.getWindow() != null) {
            // The flag is set asynchronously on the main thread, so it may not be applied yet when
            // this method returns.
            ThreadPoolUtil.postToMain(() -> addKeepScreenOnFlag(activity));
        }
    }

    /**
     * 设置窗口支持正常关闭屏幕
     *
     * @param activity 传入的activity
     */
    public static void allowScreenOff(Activity activity) {
        if (activity == null) {
            Logger.i(TAG, "activity is null");
            return;
        }
        Logger.analyzeHealthReport(TAG, "unset keep screen on from: " + activity.getComponentName(), null);
        if (activity.getWindow() != null) {
            // Cleared on the main thread, mirroring keepScreenOn.
            ThreadPoolUtil.postToMain(() -> clearKeepScreenOnFlag(activity));
        }
    }
}
