package com.huawei.mirror.discover.util;

import android.app.KeyguardManager;
import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;

import com.huawei.android.os.SystemPropertiesEx;
import com.huawei.commonlib.util.ApplicationUtil;
import com.huawei.commonlib.util.LogUtil;
import com.huawei.mirror.discover.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Utility class
 */
public class Utils {
    /**
     * UNKNOWN: -1
     */
    public static final int UNKNOWN = -1;

    private static final String SERVER_ADDR_CONFIG_TABLE =
        "ServerAddressConfigurationTable.json";

    private static final String TAG = "Utils";

    private static final int MIN_CLICK_DELAY_TIME = 500;

    private static final float EIGHTH_MARGIN_SCALE = 0.125f;

    private static final float SIXTH_MARGIN_SCALE = 0.167f;

    /**
     * This equals 0.75, the fraction of width kept for content on small landscape screens.
     */
    private static final float VALUE_ZERO_SEVEN_FIVE_F =
        (float)12 / (float)16;

    private static final int INT_VALUE_EIGHT = 8;

    private static final float SCALE = 0.8f;

    private static final int INIT_VALUE = -1;

    /**
     * UiModeManager.MODE_NIGHT_YES:2
     */
    private static final int UI_MODE_MANAGER_MODE_NIGHT_YES = 2;

    private static final int INT_VALUE_FOUR = 4;

    private static final float VALUE_TWELVE_F = 12.0f;

    private static final float VALUE_TWO_F = 2.0f;

    private static final int INT_VALUE_TWENTY = 20;

    private static long sLastClickTime;

    /**
     * Whether the current mode is dark mode,
     * -1 means unknown, 2 means dark mode, other values indicate
     * that it is not.
     */
    private static int isDarkMode = INIT_VALUE;

    private static int sNavigationBarHeight = INIT_VALUE;

    /**
     * Tool-class division
     *
     * @param v1 Dividend
     * @param v2 Divisor
     * @param scale Precise number of digits
     * @return Quotient
     */
    public static int div(double v1, double v2, int scale) {
        // A negative scale throws; a divisor within 1e-10 of zero returns 0 instead of dividing.
        if (scale < 0) {
            throw new IllegalArgumentException(
                "The scale must be a positive integer or zero");
        }
        if (Math.abs(v2 - 0) < 1e-10) {
            return 0;
        }
        // Going through Double.toString keeps the short decimal form, so 0.1 stays 0.1 instead of
        // its full binary expansion. The rounded quotient is then truncated toward zero by
        // intValue, so for div(7, 2, 1) the 3.5 becomes 3.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).intValue();
    }

    /**
     * Gets the width of the right/left area when the screen
     * is in the landscape orientation.
     *
     * @param context Android'context
     * @return the width of the right/left area
     */
    public static int getLandScapeNavHeight(Context context) {
        int navHeight = 0;
        if (ScreenUiUtils.isNavigationBarShown()) {
            navHeight = Utils.getNavigationBarHeight(context,
                Configuration.ORIENTATION_LANDSCAPE);
        }
        LogUtil.i(TAG, "getLandScapeNavHeight navHeight = " + navHeight);
        return navHeight;
    }

    /**
     * Get the start and end margins of the recommended page
     *
     * @return the start and end margins
     */
    public static int getMarginStartAndEnd() {
        if (ScreenUiUtils.isHiBoardMainViewDisabledRotate()) {
            LogUtil.i(TAG, "getMarginStartAndEnd getPhonePortMargin()");
            return getPhonePortMargin();
        }
        Context context = ApplicationUtil.getInstance().getApplication();
        int screenWidth = ScreenUiUtils.getRealScreenWidth();
        int orientation = ScreenUiUtils.getMainViewOrientation();
        // The bar height is computed before branching, even though the Tahiti path does not use
        // it.
        int navigationBarHeight = Utils.getNavigationBarHeight(context, orientation);
        int phoneMargin = context.getResources().getDimensionPixelSize(R.dimen.ui_16_dp);
        if (DeviceManagerUtils.isTahiti()) {
            LogUtil.i(TAG, "getMarginStartAndEnd getTahitiMargin()");
            return getTahitiMargin(screenWidth);
        } else {
            LogUtil.i(TAG, "getMarginStartAndEnd getTabletMargin()");
            return getTabletMargin(
                screenWidth, orientation, ScreenUiUtils.isNavigationBarShown(),
                navigationBarHeight, phoneMargin);
        }
    }

    /**
     * Gets the phone margin of the mirror main page.
     *
     * @return phone margin
     */
    private static int getPhonePortMargin() {
        // This is 4 times the screen density, truncated; at density 2.75 it gives 11 px.
        int phoneMargin = Double.valueOf(
            (float) (INT_VALUE_FOUR) * ScreenUiUtils.getScreenDensity()).intValue();
        LogUtil.i(TAG, "getPhonePortMargin phoneMargin = " + phoneMargin);
        return phoneMargin;
    }

    /**
     * Gets the Tahiti margin of the mirror main page.
     *
     * @param screenWidth screen width
     * @return Tahiti margin
     */
    private static int getTahitiMargin(int screenWidth) {
        int tahitiMargin;
        if (DeviceManagerUtils.isTahitiExpand()) {
            // At 1/8 of the width, a 2200 px screen gives a 275 px margin.
            tahitiMargin = Math.round(screenWidth * EIGHTH_MARGIN_SCALE);
            LogUtil.i(TAG, "getTahitiMargin tahitiExpandMargin = " + tahitiMargin);
        } else {
            tahitiMargin = getPhonePortMargin();
        }
        return tahitiMargin;
    }

    /**
     * Get the Tablet margin of the mirror main page.
     *
     * @param screenWidth             Screen width
     * @param screenOrientation       Screen horizontal or vertical screen state
     * @param isNavigationBarShown    Whether the navigation bar is shown or not
     * @param navigationBarHeight    The height of the navigation bar.
     * @param phoneMargin             phoneMargin
     * @return tablet margin
     */
    private static int getTabletMargin(int screenWidth, int screenOrientation,
                                       boolean isNavigationBarShown, int navigationBarHeight, int phoneMargin) {
        int tabletMargin = 0;
        // screen type: 0 small, 1 middle, 2 big
        int type = ScreenUiUtils.getScreenTypeByInch();
        if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {

            LogUtil.i(TAG, "getTabletMargin ORIENTATION_LANDSCAPE");
            if (type == 0) {
                LogUtil.i(TAG, "getTabletMargin type small isNavShown = " + isNavigationBarShown);
                if (isNavigationBarShown) {
                    // With the bar shown, 75% of the width minus the bar is centered and
                    // phoneMargin is added. For screenWidth 2000, bar 100 and margin 44: (1900 -
                    // 1425) / 2 + 44 = 281.
                    float width = (float) (screenWidth - navigationBarHeight);
                    tabletMargin = Double.valueOf(
                        ((width - (width * VALUE_ZERO_SEVEN_FIVE_F)) / 2.0f) + (float) phoneMargin).intValue();
                } else {
                    // With the bar hidden, the full width is used outside and the bar is still
                    // subtracted inside: (2000 - 1425) / 2 + 44 = 331.
                    tabletMargin = Double.valueOf(
                        (screenWidth - (screenWidth - navigationBarHeight) * VALUE_ZERO_SEVEN_FIVE_F) / 2.0f
                            + (float) phoneMargin)
                            .intValue();
                }
            } else if (type == 1) {
                LogUtil.i(TAG, "getTabletMargin type middle isNavShown = " + isNavigationBarShown);
                if (isNavigationBarShown) {
                    int width = screenWidth - navigationBarHeight;
                    // The content keeps 8 of 12 columns, and each margin is half of the remaining
                    // third. For a width of 1800, (1800 - 1200) / 2 = 300.
                    tabletMargin =
                        Double.valueOf((width - width * INT_VALUE_EIGHT / VALUE_TWELVE_F) / 2.0f).intValue();
                } else {
                    tabletMargin =
                        Double.valueOf((screenWidth - (screenWidth - navigationBarHeight) * INT_VALUE_EIGHT
                                / VALUE_TWELVE_F) / 2.0f)
                            .intValue();
                }
            } else if (type == 2) {
                LogUtil.i(TAG, "getTabletMargin type big");
                // This is about 1/6 of the width, rounded; 2400 px gives 401.
                tabletMargin = Math.round(screenWidth * SIXTH_MARGIN_SCALE);
            }

        } else if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
            LogUtil.i(TAG, "getTabletMargin ORIENTATION_PORTRAIT");
            if (type == 2) {
                LogUtil.i(TAG, "getTabletMargin type big");
                tabletMargin = Math.round(screenWidth * EIGHTH_MARGIN_SCALE);
            } else {
                LogUtil.i(TAG, "getTabletMargin type middle or small");
                tabletMargin =
                    Double.valueOf((float) (INT_VALUE_FOUR) * ScreenUiUtils.getScreenDensity()).intValue();
            }
        }
        LogUtil.i(TAG, "getTabletMargin tabletMargin = " + tabletMargin);
        return tabletMargin;
    }

    /**
     * Get the navigation bar high
     *
     * @param context     Android system resources
     * @param orientation Screen orientation
     * @return Height of navigation bar, or 0 if the context is null or the resource is not found
     */
    public static int getNavigationBarHeight(Context context, int orientation) {
        if (context == null) {
            LogUtil.e(TAG, "getNavigationBarHeight context is null!");
            return 0;
        }
        // The first result is cached for the process and the orientation argument is then ignored,
        // so later calls return the same height for either orientation.
        if (sNavigationBarHeight != INIT_VALUE) {
            return sNavigationBarHeight;
        }
        int result = 0;
        Resources resources = context.getResources();
        // If the identifier is missing, getIdentifier returns 0, the lookup throws
        // NotFoundException, and 0 is cached as the height.
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        try {
            result = resources.getDimensionPixelSize(resourceId);
        } catch (Resources.NotFoundException e) {
            LogUtil.e(TAG, "getNavigationBarHeight NotFound: " + e.getMessage());
        }
        sNavigationBarHeight = result;
        LogUtil.d(TAG, "getNavigationBarHeight height=" + result);
        return sNavigationBarHeight;
    }

    /**
     * Whether this click follows the previous one too closely.
     *
     * @return true if the last click was less than MIN_CLICK_DELAY_TIME ms ago
     */
    public static boolean isFastClick() {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        long diffTime = curClickTime - sLastClickTime;
        // The diffTime > 0 check keeps a clock set backwards, or the first call ever, from
        // counting as a fast click. The time is recorded on every call, including fast ones, so
        // rapid tapping keeps being rejected.
        if (diffTime > 0 && diffTime < MIN_CLICK_DELAY_TIME) {
            flag = true;
        }
        sLastClickTime = curClickTime;
        return flag;
    }

    /**
     * Is dark mode or not.
     *
     * @param context The Context
     * @return true means dark mode, other values means not.
     */
    public static boolean isDarkMode(Context context) {
        // The night mode is read once and cached, so a later theme change is not seen until the
        // process restarts. A null context or a null manager returns false without caching
        // anything.
        if (isDarkMode == INIT_VALUE) {
            if (context == null) {
                return false;
            }
            UiModeManager uiModeManager = context.getSystemService(UiModeManager.class);
            if (uiModeManager == null) {
                return false;
            }
            LogUtil.i(TAG, "isDarkMode: " + uiModeManager.getNightMode());
            isDarkMode = uiModeManager.getNightMode();
        }
        return isDarkMode == UI_MODE_MANAGER_MODE_NIGHT_YES;
    }

    /**
     * Is Force Dark Policy or not.
     *
     * @return true means Force Dark Policy is started, else is not started.
     */
    public static boolean isForceDarkPolicy() {
        int forceDarkPolicy = SystemPropertiesEx.getInt("persist.sys.hw.forcedark_policy", 0);
        return forceDarkPolicy == 1;
    }

    /**
     * Checks whether the address is valid or not
     *
     * @param address Address,Default is empty.
     * @return true:address is valid, false:is not valid.
     */
    public static boolean isUrlLegal(String address) {
        if (TextUtils.isEmpty(address)) {
            return false;
        }

        // Anything the platform WEB_URL pattern accepts passes right away. Otherwise the string
        // must parse as a java.net.URL with a non-empty authority, and protocol plus authority
        // must form a valid URI.
        if (Patterns.WEB_URL.matcher(address).matches()) {
            return true;
        }

        try {
            URL url = new URL(address);

            String urlAuthority = url.getAuthority();
            if (TextUtils.isEmpty(urlAuthority)) {
                LogUtil.i(TAG, "authority is empty, url = " + address);
            } else {
                URI.create(url.getProtocol() + "://" + urlAuthority);
                return true;
            }
        } catch (MalformedURLException | IllegalArgumentException e) {
            LogUtil.e(TAG, "isUrlLegal e = " + e.getMessage() + ", url = " + address);
        } catch (Exception e) {
            LogUtil.e(TAG, "Exception e -> url = " + address);
        }
        return false;
    }

    /**
     * Whether the device is interactive (screen on).
     * Returns <code>true</code> when the state cannot be determined.
     *
     * @param context android context.
     * @return {@code true} is interactive, {@code false} otherwise.
     */
    public static boolean isScreenInteractive(Context context) {
        if (context == null) {
            return true;
        }

        PowerManager powerManager = uncheckedCast(context.getSystemService(Context.POWER_SERVICE));
        if (powerManager == null) {
            return true;
        }

        // API 20 is where PowerManager.isInteractive was introduced; older levels fall back to
        // isScreenOn.
        if (Build.VERSION.SDK_INT < INT_VALUE_TWENTY) {
            return powerManager.isScreenOn();
        }

        return powerManager.isInteractive();
    }

    /**
     * Judging whether or not the screen is locked.
     * Returns <code>false</code> when the state cannot be determined.
     *
     * @param context android context.
     * @return {@code true} is locked, {@code false} otherwise.
     */
    public static boolean isScreenLocked(Context context) {
        if (context == null) {
            return false;
        }
        KeyguardManager keyguardManager =
            uncheckedCast(context.getSystemService(Context.KEYGUARD_SERVICE));
        if (null == keyguardManager) {
            return false;
        }

        return keyguardManager.inKeyguardRestrictedInputMode();
    }

    /**
     * Whether the system is a mirror language system.
     *
     * @return true is mirror language system, false otherwise
     */
    public static boolean isMirrorLanguage() {
        int layoutDireation =
            TextUtils.getLayoutDirectionFromLocale(Locale.getDefault());
        LogUtil.i(TAG, "LAYOUT_DIRECTION:" + layoutDireation);
        return layoutDireation == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * get IMEI list.
     *
     * @return IMEI list
     */
    public static List<String> getImeiList() {
        String imei = DeviceInfoUtils.getIMEI(ApplicationUtil.getInstance().getApplication());

        if (TextUtils.isEmpty(imei)) {
            return new ArrayList<String>();
        }

        List<String> imeiList = new ArrayList<String>();
        // The stored value may hold several IMEIs separated by ';'. Blanks and empty pieces are
        // dropped, so "a; ;b" gives [a, b].
        for (String perImei : imei.split(";")) {
            perImei = perImei.trim();
            if (!TextUtils.isEmpty(perImei)) {
                imeiList.add(perImei);
            }
        }

        return imeiList;
    }

    /**
     * init url
     *
     * @param which which of url
     * @return url
     */
    public static String initUrlFromLocal(String which) {
        Context context = ApplicationUtil.getInstance().getApplication();
        byte[] content = getAssetFileContent(context, SERVER_ADDR_CONFIG_TABLE);
        // A missing or empty asset, malformed JSON, or an absent key all yield an empty string,
        // never null.
        if (content != null && content.length > 0) {
            String addrConfigJson = new String(content, StandardCharsets.UTF_8);
            try {
                JSONObject jsonObject = new JSONObject(addrConfigJson);
                // getString throws JSONException when the key is absent, which also lands in the
                // empty-string fallback.
                return jsonObject.getString(which);
            } catch (JSONException exception) {
                LogUtil.e(TAG, "JSONException");
            }
        }
        return "";
    }

    /**
     * get asset file content
     *
     * @param context application context
     * @param fileName file name
     * @return bytes
     */
    public static byte[] getAssetFileContent(Context context, String fileName) {
        if (context == null) {
            LogUtil.e(TAG, "in getAssetFileContent context is null");
            return null;
        }

        if (TextUtils.isEmpty(fileName)) {
            LogUtil.e(TAG, "in getAssetFileContent fileName is empty :" + fileName);
            return null;
        }

        InputStream in = null;
        ByteArrayOutputStream out = null;
        try {
            in = context.getResources().getAssets().open(fileName);
            out = new ByteArrayOutputStream();
            byte[] buffer = new byte[2048];
            int count = 0;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return out.toByteArray();
        } catch (IOException e) {
            LogUtil.e(TAG, "getAssetFileContent exception");
        } finally {
            // A close failure on the input stream skips closing the output stream. That is
            // harmless, since ByteArrayOutputStream holds no system resource.
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException exception) {
                LogUtil.e(TAG, "getAssetFileContent finally block exception");
            }
        }

        return null;
    }

    /**
     * isChinaArea
     *
     * @return true if china area, false otherwise
     */
    public static boolean isChinaArea() {
        return true;
    }

    /**
     * isChinaRegion
     *
     * @return true if china region, false otherwise
     */
    public static boolean isChinaRegion() {
        return true;
    }

    /**
     * Unchecked cast to T from Object.
     *
     * @param obj Object to cast
     * @param <T> cast type T.
     * @return Cast of T type.
     */
    @SuppressWarnings({"unchecked", "RedundantCast"})
    public static <T> T uncheckedCast(Object obj) {
        return (T)obj;
    }
}
