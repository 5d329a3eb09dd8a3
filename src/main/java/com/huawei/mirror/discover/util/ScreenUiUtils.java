package com.huawei.mirror.discover.util;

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
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;

import com.huawei.android.os.BuildEx;
import com.huawei.android.os.SystemPropertiesEx;
import com.huawei.android.util.HwNotchSizeUtil;
import com.huawei.commonlib.util.ApplicationUtil;
import com.huawei.commonlib.util.LogUtil;
import com.huawei.commonlib.util.ResourceUtil;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.List;

/**
 * Static helpers for screen size, orientation, notch and offset queries. Sizes come from the
 * configuration bounds once setConfig has stored them, otherwise from the default display's real
 * metrics; the last good value of each is kept as a fallback.
 */
public class ScreenUiUtils {
    private static final String TAG = "ScreenUiUtils";

    public static final String NOTCH_PROP = SystemPropertiesEx.get("ro.config.hw_notch_size", "");

    private static final String DISPLAY_NOTCH_STATUS = "display_notch_status";

    public static final String NAVIGATIONBAR_ACTION = "com.huawei.navigationbar.statuschange";

    public static final String NAVIGATIONBAR_IS_MIN = "navigationbar_is_min";

    public static final String MINNAVIGATIONBAR = "minNavigationBar";

    private static final float FIVE_OVER_TEN = 0.5f;

    private static final float FOUR_OVER_TEN = 0.4f;

    private static final int VIEW_HEIGHT = 120;

    private static final int INT_VALUE_TWO = 2;

    private static final int INT_VALUE_FIVE = 5;

    private static final int INT_VALUE_SIX = 6;

    /**
     * Last value handed out by each getter, returned again when no metrics can be read; stays 0
     * until the first successful read.
     */
    private static int sOldRealWidth = 0;

    private static int sOldRealHeight = 0;

    private static double sOldRealInch = 0.0;

    private static float sOldDensity = 0.0f;

    /**
     * Zero means not yet computed, so getCardViewDetWidth recomputes while this stays 0.
     */
    private static int sCardViewDetWidth = 0;

    private static boolean sIsP3Color = false;

    /**
     * Shared buffer overwritten by every refreshRealDisplayMetrics call, so values read from it
     * belong to the latest refresh only.
     */
    private static DisplayMetrics sDisplayMetrics = new DisplayMetrics();

    /**
     * Window bounds stored by setConfig; once set, the width and height getters return them
     * instead of the display size, and nothing here clears it again.
     */
    private static Rect sRect = null;

    private static int sOldScreenDirection = 0;

    private static boolean sIsOldTahStatusExpand = false;

    private ScreenUiUtils() {

    }

    /**
     * Update real screen display metrics
     */
    private static void refreshRealDisplayMetrics() {
        // Without an application context the shared metrics keep whatever the previous refresh
        // left in them.
        Context context = ApplicationUtil.getInstance().getApplication();
        if (context == null) {
            LogUtil.w(TAG, "getRealDisplayMetrics can not get context");
            return;
        }

        WindowManager windowManager = Utils.uncheckedCast(
            context.getSystemService(Context.WINDOW_SERVICE));
        Display display = windowManager.getDefaultDisplay();
        // Only the default display is measured, even when the window manager hands back another
        // one.
        if (display == null || display.getDisplayId() != Display.DEFAULT_DISPLAY) {
            // Fall back to the default display obtained through the display manager
            DisplayManager displayManager = context.getSystemService(DisplayManager.class);
            display = displayManager.getDisplay(Display.DEFAULT_DISPLAY);
        }
        display.getRealMetrics(sDisplayMetrics);
    }

    /**
     * get real screen height, taken from the configuration bounds when they are known
     *
     * @return screen height
     */
    public static int getRealScreenHeight() {
        // Stored configuration bounds take priority over the physical display, so on devices where
        // setConfig ran this is the window size, not the panel size.
        if (sRect != null) {
            sOldRealHeight = sRect.height();
            LogUtil.i(TAG, "getScreenHeight RectHeight = " + sOldRealHeight);
            return sOldRealHeight;
        }

        refreshRealDisplayMetrics();
        // sDisplayMetrics is created at class load and never reassigned, so in practice this
        // fallback is not reached.
        if (sDisplayMetrics == null) {
            LogUtil.w(TAG, "getScreenHeight can not get real DisplayMetrics");
            return sOldRealHeight;
        }

        sOldRealHeight = sDisplayMetrics.heightPixels;
        LogUtil.i(TAG, "getScreenHeight screenHeight = " + sDisplayMetrics.heightPixels);
        return sDisplayMetrics.heightPixels;
    }

    /**
     * get real screen width, taken from the configuration bounds when they are known
     *
     * @return screen width
     */
    public static int getRealScreenWidth() {
        if (sRect != null) {
            sOldRealWidth = sRect.width();
            LogUtil.i(TAG, "getScreenWidth RectWidth = " + sOldRealWidth);
            return sOldRealWidth;
        }

        refreshRealDisplayMetrics();
        if (sDisplayMetrics == null) {
            LogUtil.w(TAG, "getScreenWidth can not get real DisplayMetrics");
            return sOldRealWidth;
        }

        sOldRealWidth = sDisplayMetrics.widthPixels;
        LogUtil.i(TAG, "getScreenWidth screenWidth = " + sDisplayMetrics.widthPixels);
        return sDisplayMetrics.widthPixels;
    }

    /**
     * get ScreenDensity
     *
     * @return ScreenDensity
     */
    public static float getScreenDensity() {
        refreshRealDisplayMetrics();
        if (sDisplayMetrics == null) {
            LogUtil.w(TAG, "getScreenInch can not get real DisplayMetrics");
            return sOldDensity;
        }

        sOldDensity = sDisplayMetrics.density;
        LogUtil.i(TAG, "getScreenDensity screenDensity= " + sDisplayMetrics.density);
        return sDisplayMetrics.density;
    }

    /**
     * get screen inch
     *
     * @return screen inch
     */
    public static double getScreenInch() {
        refreshRealDisplayMetrics();
        if (sDisplayMetrics == null) {
            LogUtil.w(TAG, "getScreenInch can not get real DisplayMetrics");
            return sOldRealInch;
        }

        // Diagonal in inches from pixels over dots per inch on each axis; e.g. 1080 px at 400 xdpi
        // and 2340 px at 400 ydpi gives about 2.7 and 5.85, so roughly 6.4 inches.
        double screenInch = Math.sqrt(
            Math.pow(sDisplayMetrics.widthPixels / sDisplayMetrics.xdpi, INT_VALUE_TWO)
                + Math.pow(sDisplayMetrics.heightPixels / sDisplayMetrics.ydpi, INT_VALUE_TWO));
        sOldRealInch = screenInch;
        LogUtil.i(TAG, "getScreenInch screenInch = " + screenInch);
        return screenInch;
    }

    /**
     * get screen type by the inch of screen
     *
     * @return screen type, 0:small, 1:medium, 2:large
     */
    public static int getScreenTypeByInch() {
        double screenInch = getScreenInch();
        // Bounds are half-open: exactly 8.0 counts as medium and exactly 10.0 as large.
        if (screenInch < 8.0) {
            LogUtil.i(TAG, "getScreenTypeByInch small screen");
            return 0;
        } else if (screenInch >= 8.0 && screenInch < 10.0) {
            LogUtil.i(TAG, "getScreenTypeByInch middle screen");
            return 1;
        } else {
            LogUtil.i(TAG, "getScreenTypeByInch big screen");
            return 2;
        }
    }


    /**
     * get screen orientation
     *
     * @return ORIENTATION_PORTRAIT:1,ORIENTATION_LANDSCAPE:2
     */
    public static int getScreenOrientation() {
        // A square size counts as landscape, because only a strictly greater height gives
        // portrait.
        if (getRealScreenHeight() > getRealScreenWidth()) {
            return Configuration.ORIENTATION_PORTRAIT;
        }

        return Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * get screen landScape or not
     *
     * @return The current screen orientation: true is landscape, false is not landscape
     */
    public static boolean isLandScape() {
        return getScreenOrientation() == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Whether the current screen has a notch.
     *
     * @return true means notch, and false means no notch
     */
    public static boolean hasNotchInScreen() {
        // Below EMUI SDK level 15 the notch helper is not called and no notch is reported.
        if (BuildEx.VERSION.EMUI_SDK_INT >= 15) {
            return HwNotchSizeUtil.hasNotchInScreen();
        } else {
            return false;
        }
    }

    /**
     * obtain the rectangle of notch curved screen, applicable to android 9.0 version.
     *
     * @param windowInsets the window inset information of layout
     * @return the rectangle of notch，null if no calculate
     */
    public static Rect getNotchRect(WindowInsets windowInsets) {
        if (windowInsets == null) {
            return null;
        }
        Rect rect;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return null;
        }

        DisplayCutout cutout = windowInsets.getDisplayCutout();
        if (cutout == null) {
            LogUtil.w(TAG, "cutout is invalid");
            return null;
        }

        List<Rect> boundingRects = cutout.getBoundingRects();
        if (boundingRects == null || boundingRects.size() == 0) {
            LogUtil.w(TAG, "bounding rect is invalid");
            return null;
        }

        // Only the first cutout rectangle is returned; any further cutouts are ignored.
        rect = boundingRects.get(0);

        return rect;
    }

    /**
     * Whether the notch of the current screen is the right side screen.
     *
     * @return true means the notch is the right side screen, and false means to the contrary.
     */
    public static boolean isRightNotchScreen(Rect rect) {
        // Uses the width from getRealScreenWidth, so after setConfig this half is measured against
        // the window bounds.
        int screenware = getRealScreenWidth() / 2;
        // the left corner of the rectangle is greater than half of the screen width.
        return hasNotchInScreen() && rect != null && rect.left > screenware;
    }

    /**
     * Whether the notch of the current screen is the left side screen.
     *
     * @return true means the notch is the left side screen, and false means to the contrary.
     */
    public static boolean isLeftNotchScreen(Rect rect) {
        int screenware = getRealScreenWidth() / 2;
        // the right corner of the rectangle is less than half of the screen width
        return hasNotchInScreen() && rect != null && rect.right < screenware;
    }

    /**
     * get the width and height of the notch, the 0 position is the width, and the 1 position is height.
     *
     * @return the width and height of the notch curved screen
     */
    @SuppressWarnings("ReturnNull")
    public static int[] getNotchSize() {
        // Stays {0, 0} on older EMUI levels or when the notch helper class or method is missing at
        // run time.
        int[] result = {0, 0};
        try {
            if (BuildEx.VERSION.EMUI_SDK_INT >= 15) {
                result = HwNotchSizeUtil.getNotchSize();
            }
        } catch (NoClassDefFoundError | NoSuchMethodError | IllegalAccessError error) {
            LogUtil.e(TAG, "getNotchSize no supported");
        }
        LogUtil.i(TAG, "getNotchSize width = " + result[0] + " height = " + result[1]);
        return result;
    }

    /**
     * whether rotation of the main view is disabled: android P or later on a device that is neither tablet nor Tahiti
     *
     * @return whether rotation is disabled
     */
    public static boolean isHiBoardMainViewDisabledRotate() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
            && !DeviceManagerUtils.isTablet()
            && !DeviceManagerUtils.isTahiti();
    }

    /**
     * get mainView orientation
     *
     * @return Vertical or Horizontal screen
     */
    public static int getMainViewOrientation() {
        return isHiBoardMainViewDisabledRotate() ? Configuration.ORIENTATION_PORTRAIT : getScreenOrientation();
    }


    /**
     * compute cardViewDetWidth
     */
    public static void updateCardViewDetWidth() {
        // When rotation is disabled only the start and end margins count, whatever the current
        // orientation.
        boolean disabledRotate = isHiBoardMainViewDisabledRotate();
        if (disabledRotate) {
            sCardViewDetWidth = Utils.getMarginStartAndEnd() * INT_VALUE_TWO;
        } else {
            int screenDirection = getMainViewOrientation();
            int screenType = getScreenTypeByInch();
            if (screenDirection == Configuration.ORIENTATION_LANDSCAPE) {
                // Large screens and Tahiti devices do not add the landscape navigation bar height
                // to the deducted width.
                if (screenType == 2 || DeviceManagerUtils.isTahiti()) {
                    sCardViewDetWidth = Utils.getMarginStartAndEnd() * INT_VALUE_TWO;
                } else {
                    sCardViewDetWidth = Utils.getMarginStartAndEnd() * INT_VALUE_TWO
                        + Utils.getLandScapeNavHeight(ApplicationUtil.getInstance().getApplication());
                }
            } else {
                sCardViewDetWidth = Utils.getMarginStartAndEnd() * INT_VALUE_TWO;
            }
        }
        LogUtil.i(TAG,
            "updateCardViewDetWidth isDisabledRotate=" + disabledRotate + " cardViewDetWidth=" + sCardViewDetWidth);
    }

    /**
     * get cardViewDetWidth
     *
     * @return cardViewDetWidth
     */
    public static int getCardViewDetWidth() {
        if (sCardViewDetWidth == 0) {
            updateCardViewDetWidth();
        }
        return sCardViewDetWidth;
    }

    /**
     * whether view is showing
     *
     * @param view view
     * @param percentage percentage
     * @return whether view is showing
     */
    public static boolean isViewShowing(View view, float percentage) {
        if (view == null) {
            LogUtil.w(TAG, "isViewShowing view is null");
            return false;
        }
        Rect currentViewRect = new Rect();
        // isVisible return true if view itself is visible && visibility of all its ancestors are also visible
        // then getLocalVisibleRect must be called for view, as it can update rect's left, right, top and bottom.
        // If not update while invoking getLocalVisibleRect, width and height calculate as 0 exception.
        boolean isVisible = view.isShown() && view.getLocalVisibleRect(currentViewRect);
        // A view with zero width or height never counts as showing, which also keeps the ratio
        // test from passing trivially.
        int totalViewArea = view.getWidth() * view.getHeight();
        // Visible area is compared with the threshold truncated to int; e.g. 100x100 at 0.5 needs
        // at least 5000 visible pixels.
        return isVisible && (totalViewArea > 0)
            && (currentViewRect.width() * currentViewRect.height()) >= (int) (totalViewArea * percentage);
    }

    /**
     * get dp2px
     *
     * @param ctx ctx
     * @param dpValue dpValue
     * @return dpValue
     */
    public static int dp2px(Context ctx, float dpValue) {
        return Math.round(dpValue * ctx.getResources().getDisplayMetrics().density);
    }

    /**
     * A null context falls back to the application context; the result is rounded after dividing
     * to two decimals.
     */
    public static int px2dp(Context ctx, float pxValue) {
        float scale = (ctx == null ? ApplicationUtil.getInstance().getApplication() : ctx).getResources()
                .getDisplayMetrics().density;
        return Math.round(Utils.div(pxValue, scale, INT_VALUE_TWO));
    }

    public static int sp2px(Context ctx, float spValue) {
        float fontScale = ctx.getResources().getDisplayMetrics().scaledDensity;
        return Math.round(spValue * fontScale);
    }

    /**
     * whether hidden notch mode
     *
     * @return whether hidden notch mode
     */
    public static boolean isNotchHiddenMode() {
        ContentResolver contentResolver = ApplicationUtil.getInstance().getApplication().getContentResolver();

        // A secure setting value of 1 means hidden notch mode; a missing setting reads as 0, not
        // hidden.
        boolean isNotchHiddenMode = Settings.Secure.getInt(contentResolver, DISPLAY_NOTCH_STATUS, 0) == 1;
        LogUtil.i(TAG, "isNotchHiddenMode = " + isNotchHiddenMode);
        return isNotchHiddenMode;
    }

    /**
     * whether navigationBar shown
     *
     * @return whether navigationBar shown
     */
    public static boolean isNavigationBarShown() {
        ContentResolver contentResolver = ApplicationUtil.getInstance().getApplication().getContentResolver();

        // The bar counts as shown unless the setting is non-zero; a missing setting means shown.
        boolean isNavigationBarShown = Settings.Global.getInt(contentResolver, NAVIGATIONBAR_IS_MIN, 0) == 0;
        LogUtil.i(TAG, "isNavigationBarShown = " + isNavigationBarShown);
        return isNavigationBarShown;
    }

    /**
     * Query whether the navigation bar is at the bottom by comparing the app display height with the real height
     *
     * @param context the context of application
     * @param callback callback
     */
    public static void isNavBottom(Context context, TaskCallback<Boolean> callback) {
        // The callback is required: it is called right away with false here, and otherwise later
        // on the main thread after the background check.
        if (context == null) {
            callback.onCallback(false);
            return;
        }
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            callback.onCallback(false);
            return;
        }
        // The display query runs on a pooled thread, and every result is posted to the main looper
        // so the callback always runs on the main thread.
        ThreadPoolManager.getInstance().submitRunnable(() -> {
            Thread.currentThread().setName("isNavBottom");
            Display display = windowManager.getDefaultDisplay();
            Handler handler = new Handler(Looper.getMainLooper());
            if (display == null) {
                LogUtil.w(TAG, "setFlowLayoutMarginBottom display is null");
                handler.post(() -> callback.onCallback(false));
                return;
            }
            DisplayMetrics metrics = new DisplayMetrics();
            // getMetrics excludes the system decorations, getRealMetrics gives the full display size
            display.getMetrics(metrics);
            int sizeDensity = metrics.heightPixels;
            display.getRealMetrics(metrics);
            // A height difference means the navigation bar takes space at the bottom
            boolean navBarAtBottom = sizeDensity != metrics.heightPixels;
            handler.post(() -> callback.onCallback(navBarAtBottom));
        });
    }

    /**
     * canRotate
     *
     * @return canRotate
     */
    public static boolean canRotate() {
        Context context = ApplicationUtil.getInstance().getApplication();
        if (context == null) {
            LogUtil.e(TAG, "getRotationStatus context null");
            return false;
        }
        return Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
    }

    /**
     * get OldScreenDirection, this is just important for folding screen.
     *
     * @return OldScreenDirection
     */
    public static int getOldScreenDirection() {
        return sOldScreenDirection;
    }

    /**
     * get OldTahExpandStatus, this is just important for folding screen.
     *
     * @return OldTahExpandStatus
     */
    public static boolean getOldTahExpandStatus() {
        return sIsOldTahStatusExpand;
    }

    /**
     * set the old Expand Status of Tahiti, this is just important for folding screen.
     */
    public static void setOldExpandStatusOfTah() {
        sIsOldTahStatusExpand = DeviceManagerUtils.isTahitiExpand();
    }

    /**
     * set the old Screen Direction, this is just important for folding screen.
     */
    public static void setOldScreenDirection() {
        sOldScreenDirection = ScreenUiUtils.getScreenOrientation();
    }

    /**
     * set the old Screen Direction and old expand status of Tahiti, this is just important for folding screen.
     * these values should be reset when config change is invoked.
     */
    public static void updateDirectAndExpandOfTahiti() {
        setOldScreenDirection();
        setOldExpandStatusOfTah();
    }

    public static void setConfig(Configuration configuration) {
        LogUtil.i(TAG, "setConfig enter");
        // Only Android versions after P, and only Tahiti or tablet devices, take bounds from the
        // configuration; elsewhere sRect keeps its earlier value.
        if (configuration == null || Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            return;
        }
        if (!DeviceManagerUtils.isTahiti() && !DeviceManagerUtils.isTablet()) {
            return;
        }
        try {
            // windowConfiguration and getBounds are reached through reflection, so any lookup
            // failure is only logged and sRect is left unchanged.
            Class<Configuration> configurationContent = (Class<Configuration>)
                Class.forName("android.content.res.Configuration");
            Field windowConfigurationField = configurationContent.getField("windowConfiguration");
            Object windowConfiguration = windowConfigurationField.get(configuration);
            Class<?> windowConfigurationContent = Class.forName("android.app.WindowConfiguration");
            Method getBoundsMethod = windowConfigurationContent.getMethod("getBounds");
            Object bounds = getBoundsMethod.invoke(windowConfiguration);
            // If the invoke returns a value that is not a Rect, the earlier bounds stay in use.
            if (bounds instanceof Rect) {
                sRect = (Rect) bounds;
            }
            if (sRect != null) {
                LogUtil.i(TAG, "setConfig width:" + sRect.width() + " height:" + sRect.height());
            }
        } catch (ClassNotFoundException | NoSuchFieldException | NoSuchMethodException | SecurityException |
            IllegalAccessException | InvocationTargetException | IllegalArgumentException exception) {
            LogUtil.e(TAG, "setConfig exception");
        }
    }

    /**
     * set isP3Color
     *
     * @param context context
     */
    public static void setIsP3Color(Context context) {
        // The wide color gamut query is only made on P and later; otherwise the flag keeps its
        // previous value, false by default.
        if (context == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }
        sIsP3Color = context.getResources().getConfiguration().isScreenWideColorGamut();
        LogUtil.i(TAG, "isP3Color = " + sIsP3Color);
    }

    /**
     * get isP3Color, whether the screen has a wide color gamut
     *
     * @return isP3Color
     */
    public static boolean isP3Color() {
        return sIsP3Color;
    }

    /**
     * Get the y-axis offset of QR code fullScreen mode
     *
     * @param qrActivity qrActivity
     * @param qrCodeHeight qrCodeHeight
     * @param titleHeight titleHeight
     * @return offset
     */
    public static int getOffsetYWithRealScreenSize(Activity qrActivity, int qrCodeHeight, int titleHeight) {
        int actionBarHeight = 0;
        if (qrActivity == null) {
            return 0;
        }

        int screenHeight = getRealScreenHeight();
        int statusBarHeight = ResourceUtil.getStatusBarHeight(qrActivity);
        if (qrActivity.getActionBar() != null) {
            actionBarHeight = qrActivity.getActionBar().getHeight();
        }
        float offset;
        float reduction;
        // Portrait places the QR code centre at 40% of the height, then subtracts the status bar;
        // landscape centres it at half height.
        if (!isLandScape()) {
            offset = screenHeight * FOUR_OVER_TEN - qrCodeHeight * FIVE_OVER_TEN;
            reduction = statusBarHeight;
        } else {
            offset = screenHeight * FIVE_OVER_TEN;
            reduction = qrCodeHeight * FIVE_OVER_TEN;
        }
        // Example, portrait: a 2000 px screen, 300 px code, 80 px status bar, no action bar and
        // 100 px title gives 800 - 150 - 80 - 100 = 470.
        return (int) (offset - reduction - actionBarHeight - titleHeight);
    }

    /**
     * Get the y-axis offset of a view, taking the Tahiti expand state and the device type into account
     *
     * @param qrActivity qrActivity
     * @param qrCodeHeight qrCodeHeight
     * @param titleHeight titleHeight
     * @return offset
     */
    public static int getOffsetY(Activity qrActivity, int qrCodeHeight, int titleHeight) {
        int actionBarHeight = 0;
        if (qrActivity == null) {
            return 0;
        }

        int screenHeight = getRealScreenHeight();
        int statusBarHeight = ResourceUtil.getStatusBarHeight(qrActivity);
        if (qrActivity.getActionBar() != null) {
            actionBarHeight = qrActivity.getActionBar().getHeight();
        }
        // Landscape phones centre the code within the height left after the status bar, action bar
        // and title; other landscape devices centre it on the full height. A Tahiti device in
        // expanded state uses the portrait formula.
        if (isLandScape() && !DeviceManagerUtils.isTahitiExpand()) {
            float halfQrCodeHeight = qrCodeHeight * FIVE_OVER_TEN;
            if (!DeviceManagerUtils.isCellPhone()) {
                return (int) (screenHeight * FIVE_OVER_TEN - halfQrCodeHeight - actionBarHeight - titleHeight);
            }
            return (int) ((screenHeight - statusBarHeight - actionBarHeight - titleHeight) * FIVE_OVER_TEN
                - halfQrCodeHeight);
        }
        return (int) (screenHeight * FOUR_OVER_TEN - qrCodeHeight * FIVE_OVER_TEN - statusBarHeight
            - actionBarHeight - titleHeight);
    }

    /**
     * Get the y-axis offset of QR code fullScreen mode
     *
     * @param qrActivity qrActivity
     * @param titleHeight titleHeight
     * @return offset
     */
    public static int getOffsetYWithRealScreenSize(Activity qrActivity, int titleHeight) {
        if (qrActivity == null) {
            return 0;
        }
        // The code height defaults to VIEW_HEIGHT dp, converted to pixels with this activity's
        // density.
        return getOffsetYWithRealScreenSize(qrActivity, dp2px(qrActivity, VIEW_HEIGHT), titleHeight);
    }

    /**
     * Get y-axis offset
     *
     * @param qrActivity the qrActivity
     * @return y-axis offset
     */
    public static int getOffsetYWithRealScreenSize(Activity qrActivity) {
        return getOffsetYWithRealScreenSize(qrActivity, 0);
    }

    /**
     * is square screen
     *
     * @return square screen
     */
    public static boolean isSquare() {
        // Boundaries are 7/8 and 8/7 to six decimal places; the float ratio goes through its
        // string form so BigDecimal compares the printed value.
        BigDecimal minBoundary = new BigDecimal("0.875000");
        BigDecimal maxBoundary = new BigDecimal("1.142857");
        final BigDecimal screenRatioBigDecimal = new BigDecimal(String.valueOf(getDisplayMetricsRatio()));
        // square when the height to width ratio lies between 7:8 and 8:7
        return screenRatioBigDecimal.compareTo(minBoundary) >= 0 && screenRatioBigDecimal.compareTo(maxBoundary) <= 0;
    }

    public static float getDisplayMetricsRatio() {
        DisplayMetrics displayMetrics = getDisplayMetrics(true);
        int widthPixels = displayMetrics.widthPixels;
        int heightPixels = displayMetrics.heightPixels;

        // height to width ratio
        return widthPixels == 0 ? 0 : (float) heightPixels / (float) widthPixels;
    }

    /**
     * get DisplayMetrics, empty metrics when no window manager or display is available
     *
     * @param isRealScreen The true to obtain the actual screen size，while false not include system ui ，such as:
     * navigation bar,notch etc
     * @return DisplayMetrics
     */
    public static DisplayMetrics getDisplayMetrics(boolean isRealScreen) {
        WindowManager windowManager = Utils.uncheckedCast(ApplicationUtil.getInstance().getApplication()
            .getSystemService(Context.WINDOW_SERVICE));
        DisplayMetrics metrics = new DisplayMetrics();
        // With no window manager or display the metrics stay default-constructed rather than null.
        if (windowManager != null) {
            Display display = windowManager.getDefaultDisplay();
            if (display == null) {
                return metrics;
            }
            if (isRealScreen) {
                display.getRealMetrics(metrics);
            } else {
                display.getMetrics(metrics);
            }
        }
        return metrics;
    }
}
