package com.huawei.mirror.discover.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.huawei.android.iawareperf.UniPerfEx;
import com.huawei.android.os.BuildEx;
import com.huawei.android.view.ViewEx;
import com.huawei.android.view.WindowManagerEx;
import com.huawei.commonlib.util.ApplicationUtil;
import com.huawei.commonlib.util.LogUtil;
import com.huawei.mirror.discover.R;
import com.huawei.mirror.discover.util.DeviceManagerUtils;
import com.huawei.mirror.discover.util.NewsUtil;
import com.huawei.mirror.discover.util.Utils;

/**
 * Device adaptation, deal with blur-related functions
 */
public class WallpaperBlurCompat {
    private static final String TAG = "WallpaperBlurCompat";

    private static final int NUMBER_TWO = 2;
    private static final int SCROLL_UNI_PERF_CMD_ID = 4401;
    private static final float START_BLUR_PROGRESS = 0.5f;

    private static boolean sIsDeviceSupportBlur;
    private static boolean sIsDismissBlur;

    private WallpaperBlurCompat() {
    }

    /**
     * Device whether support blur
     *
     * @return boolean
     */
    public static boolean isDeviceSupportBlur() {
        // Only a positive result is cached, so a false answer is looked up again on every call.
        if (sIsDeviceSupportBlur) {
            return true;
        }
        // Builds below EMUI SDK level 25 report no blur support without calling the window
        // manager.
        if (BuildEx.VERSION.EMUI_SDK_INT < 25) {
            return false;
        }
        try {
            sIsDeviceSupportBlur = WindowManagerEx.getBlurFeatureEnabled();
        } catch (NoSuchMethodError e) {
            sIsDeviceSupportBlur = false;
            LogUtil.e(TAG, "rom not support blur feature api");
        }
        LogUtil.i(TAG, "isDeviceSupportBlur:" + sIsDeviceSupportBlur);
        return sIsDeviceSupportBlur;
    }

    /**
     * get blur card color
     *
     * @param context Context
     * @param defColor color int
     * @return color int
     */
    public static int getBlurCardColor(Context context, int defColor) {
        // With no context the caller's default color is returned unchanged.
        if (context == null) {
            LogUtil.i(TAG, "getBlurCardColor context is null");
            return defColor;
        }
        return context.getColor(R.color.card_bg_color_blur);
    }

    /**
     * Set main card radius
     *
     * @param context   context
     * @param view      view
     * @param attrs     attr set
     * @param isSupport isSupport
     */
    public static void setMainCardBlurRadius(Context context, View view, AttributeSet attrs,
        boolean isSupport) {
        // Uses the standard card corner radius in pixels; context must not be null here because it
        // is dereferenced before the null check in the called method.
        setMainCardBlurSetRadius(context, view, attrs, isSupport,
            context.getResources().getDimensionPixelOffset(R.dimen.emui_corner_radius_card));
    }

    /**
     * Set main card radius
     *
     * @param context   context
     * @param view      view
     * @param attrs     attr set
     * @param isSupport isSupport
     * @param radius    radius
     */
    public static void setMainCardBlurSetRadius(Context context, View view, AttributeSet attrs,
        boolean isSupport,
        int radius) {
        if (!isSupport) {
            return;
        }
        if (context == null || view == null) {
            return;
        }
        // Activity contexts are skipped, so only non-Activity contexts such as the application
        // context get the card blur.
        if (context instanceof Activity) {
            return;
        }
        if (!isDeviceSupportBlur()) {
            return;
        }
        if (!isCardRootSupportBlur(context, attrs)) {
            return;
        }
        // The radius arrives in pixels and is divided by density, so the blur API gets
        // density-independent units; 48 px at density 3.0 gives 16.
        int attrRadius = (int) (radius / context.getResources().getDisplayMetrics().density);
        LogUtil.i(TAG, "setMainCardBlurRadius:" + attrRadius);
        ViewEx.setBlurCornerRadius(view, attrRadius, attrRadius);
        ViewEx.setBlurEnabled(view, true);
    }

    /**
     * Set window blur params
     *
     * @param context context
     * @param attr attr
     */
    public static void setWindowBlurParams(Context context, WindowManagerEx.LayoutParamsEx attr) {
        if (!isDeviceSupportBlur()) {
            return;
        }
        LogUtil.i(TAG,
            "setWindowParams support windowManager blur:" + WindowManagerEx.getBlurFeatureEnabled());
        // Dark mode and light mode use different blur style pairs.
        if (Utils.isDarkMode(context)) {
            attr.setBlurStyle(106, 5);
        } else {
            attr.setBlurStyle(102, 1);
        }
        // allow blur flag
        attr.addHwFlags(33554432);
    }

    /**
     * Set window blur enable or disable; currently does nothing
     *
     * @param isBlurEnable is Enable
     */
    public static void setWindowBlurEnable(boolean isBlurEnable) {
    }

    /**
     * Set blur progress
     *
     * @param decorView decorView
     * @param progress  progress
     */
    public static void setBlurProgress(View decorView, float progress) {
        if (!isDeviceSupportBlur()) {
            return;
        }
        // Inside the news feed the blur is applied only on tablet or expanded layouts.
        if (NewsUtil.isInNewsFeeds()) {
            if (!DeviceManagerUtils.isTabletOrTahitiExpand()) {
                return;
            }
        }
        // Progress is scrolled beyond 0.5, and the blur background is not subtracted
        if (progress >= START_BLUR_PROGRESS && !sIsDismissBlur) {
            uniPerf();
            setWindowBlurEnable(true);
            sIsDismissBlur = true;
        } else if (progress < START_BLUR_PROGRESS && sIsDismissBlur) {
            setWindowBlurEnable(false);
            sIsDismissBlur = false;
        }

        // The collapse system starts to change from 0 to 1, and the fuzzy effect starts to show at 0.5
        // Therefore, when setting the blur level, the progress is converted to the range of 0-1.
        float blurProgress = (progress * NUMBER_TWO) - 1;
        if (blurProgress > 0) {
            WindowManagerEx.setBlurProgress(decorView, blurProgress);
        }
    }

    /**
     * Set window flag as blur
     *
     * @param decorView decorView
     */
    public static void setWindowBlurMode(View decorView) {
        if (decorView == null || !isDeviceSupportBlur()) {
            return;
        }
        WindowManagerEx.setBlurMode(decorView, 10);
    }

    /**
     * 通知内核启动模糊
     */
    private static void uniPerf() {
        if (!isDeviceSupportBlur()) {
            return;
        }
        try {
            String packageName = ApplicationUtil.getInstance().getApplication().getPackageName();
            int result = UniPerfEx.getInstance().uniPerfEvent(SCROLL_UNI_PERF_CMD_ID,
                    packageName, new int[0]);
            LogUtil.i(TAG, "uniPerf " + (result == 0 ? "success" : "failed"));
        } catch (NoClassDefFoundError | NoSuchMethodError | IllegalAccessError e) {
            LogUtil.e(TAG, "device not support uniPerf");
        }
    }

    /**
     * Whether the card root supports blur
     *
     * @param context context
     * @param attrs attribute set
     * @return is support blur
     */
    private static boolean isCardRootSupportBlur(Context context, AttributeSet attrs) {
        return true;
    }
}
