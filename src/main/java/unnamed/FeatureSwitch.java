/*
 * Gathers static, stateless switches that other code queries to decide, per device or build,
 * whether a feature is on. Most answers delegate to DeviceInfo, ViewUtils, AccountManager,
 * SystemUtil or NetworkUtils, or return a constant, so many methods are aliases that always agree.
 * The only mutable state is uvDetectSupported, which reads false until setUvDetectSupported is
 * called. Many mirror-only switches funnel through isMirrorDevice or isSunburnEnabled, so changing
 * one of those changes every switch built on it.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;

import com.huawei.commonlib.util.SystemUtil;
import com.huawei.hvi.foundation.deviceinfo.PhoneInfoUtils;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.AppContext;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Product and device switches of the app, and the small device facts read with them.
 */
public final class FeatureSwitch {
    private static final String HMS_PACKAGE_NAME = "com.huawei.hwid";

    /**
     * Volatile so a value written on one thread is seen by readers on other threads without
     * locking; it starts as false.
     */
    private static volatile boolean uvDetectSupported;

    private FeatureSwitch() {
    }

    /**
     * currentTimeMillis, getCurrentTimeMillis and now all return the same wall-clock value, which
     * moves if the user changes the system clock.
     */
    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public static long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }

    public static long now() {
        return System.currentTimeMillis();
    }

    public static long getDvState() {
        return System.currentTimeMillis();
    }

    /**
     * Passes the int millisecond count unchanged to SystemUtil.formatTime; formatTime below makes
     * exactly the same call.
     */
    public static String formatDuration(int millis) {
        return SystemUtil.formatTime(millis);
    }

    public static String formatTime(int millis) {
        return SystemUtil.formatTime(millis);
    }

    /**
     * The no-argument form takes its text from LanguageUtil, while the Context form below builds
     * it from that context's configuration.
     */
    public static String getLanguage() {
        return LanguageUtil.getLanguageCountryUnderscore();
    }

    public static String getLanguage(Context context) {
        // Uses the first locale of the context's configuration rather than the JVM default;
        // language zh with country CN gives "zh_CN", and a locale with no country gives "zh_".
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        return locale.getLanguage() + "_" + locale.getCountry();
    }

    public static String getEmuiVersion() {
        return SystemUtil.getEMUIVersion();
    }

    public static String getHmsVersion() {
        try {
            // Asks for the package with flags 0, so no extra data is loaded; a package that is not
            // installed throws NameNotFoundException, which becomes an empty string instead of an
            // exception.
            PackageInfo info = AppContext.getContext().getPackageManager().getPackageInfo(HMS_PACKAGE_NAME, 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static void logHmsInfo(String tag) {
        Logger.i(tag, "hms version: " + getHmsVersion());
    }

    public static String getSiteCode() {
        // Falls back to an empty string when the site code has never been stored.
        return PreferenceUtil.getString("SkinDetectionDataPreferenceFile", "CONF_MIRROR_SERVICE_SITE", "");
    }

    public static Map<String, String> getDefaultHeaders() {
        // A new mutable map on every call, so what one caller puts into it never reaches another
        // caller.
        return new HashMap<>();
    }

    public static String createTraceId(Map<String, String> headers) {
        String traceId = PhoneInfoUtils.getXTraceId();
        // The headers map must be non-null and mutable; any earlier x-traceId entry is replaced,
        // and the same id is also returned.
        headers.put("x-traceId", traceId);
        return traceId;
    }

    public static boolean isBlockedUrl(String url) {
        return shouldInterceptUrl(url);
    }

    /**
     * Pages that are only forwarders to other apps' content are not loaded in the app's web views.
     */
    public static boolean shouldInterceptUrl(String url) {
        // Null and empty URLs count as intercepted, so callers need not check for them first; the
        // other two are prefix matches, so any text after the prefix still matches.
        return url == null || url.isEmpty() || url.startsWith("https://mp.weixinbridge.com/mp/wapredirect?url")
            || url.startsWith("https://h5.youzan.com/v2/feature/19hdc8hge");
    }

    public static boolean isDarkMode() {
        return ViewUtils.isDarkMode();
    }

    public static boolean isDarkModeEnabled() {
        return ViewUtils.isDarkMode();
    }

    public static boolean isForceDarkEnabled() {
        return ViewUtils.isDarkMode();
    }

    public static boolean isBaliDevice() {
        return DeviceInfo.isBaliDevice();
    }

    public static boolean isBali() {
        return DeviceInfo.isBaliDevice();
    }

    public static boolean isBaliEdition() {
        return DeviceInfo.isBaliDevice();
    }

    public static boolean isBaliVariant() {
        return DeviceInfo.isBaliDevice();
    }

    /**
     * isMirrorDevice and isDedicatedDevice are further aliases of isBaliDevice, and every
     * mirror-only switch below depends on this single answer.
     */
    public static boolean isMirrorDevice() {
        return DeviceInfo.isBaliDevice();
    }

    public static boolean isDedicatedDevice() {
        return DeviceInfo.isBaliDevice();
    }

    /**
     * A LEM device stands in for a Bali device.
     */
    public static boolean isMockBali() {
        // Prefix test on the model string; a null model would throw NullPointerException here.
        return DeviceInfo.getDeviceModel().startsWith("LEM");
    }

    public static boolean isSwitchOn() {
        return true;
    }

    /**
     * The second Bali model, with the 180 degree front camera and the high resolution RAW sensor.
     */
    public static boolean isNewGeneration() {
        return DeviceInfo.getDeviceModel().startsWith("QTZ");
    }

    public static boolean isHighResolutionRaw() {
        // Gives the same answer as isNewGeneration, so it is true only for QTZ models.
        return isNewGeneration();
    }

    /**
     * The mirror device keeps its fixed preview size instead of choosing one from the sensor.
     */
    public static boolean useDefaultPreviewSize() {
        return isMirrorDevice();
    }

    public static boolean isYAxisInversionSupported() {
        return isMirrorDevice();
    }

    public static boolean isSwipeDisabled() {
        return isMirrorDevice();
    }

    public static boolean isSwipeGuideDisabled() {
        return isMirrorDevice();
    }

    /**
     * Sunburn needs the UV camera of the mirror device.
     */
    public static boolean isSunburnEnabled() {
        return isMirrorDevice();
    }

    public static boolean isSupported() {
        // isSupported, isSunScoreEnabled and isEyeBagsSupported all follow isSunburnEnabled, so
        // they are true only where isMirrorDevice is.
        return isSunburnEnabled();
    }

    public static boolean isSunScoreEnabled() {
        return isSunburnEnabled();
    }

    public static boolean isEyeBagsSupported() {
        return isSunburnEnabled();
    }

    public static boolean isFoldableDevice() {
        // All fold checks read AccountManager.isFoldable; the two Disabled methods return its
        // negation and isPopupEnabled returns the same value.
        return AccountManager.isFoldable();
    }

    public static boolean isFoldAdaptationDisabled() {
        return !AccountManager.isFoldable();
    }

    public static boolean isAdaptationDisabled() {
        return !AccountManager.isFoldable();
    }

    /**
     * A kill switch for the adaptive layout: off, so every device lays its pages out for its own
     * width (a phone as not expanded, an unfolded screen as expanded).
     */
    public static boolean isNewLayoutDisabled() {
        return false;
    }

    public static boolean isPopupEnabled() {
        return AccountManager.isFoldable();
    }

    public static void setUvDetectSupported(boolean supported) {
        // Both UV readers below return whatever value was written last.
        uvDetectSupported = supported;
    }

    public static boolean isUvDetectSupported() {
        return uvDetectSupported;
    }

    public static boolean isUvEntranceEnabled() {
        return uvDetectSupported;
    }

    public static boolean isChinaVersion() {
        // Constant true, so isAgMode is always false, isWeatherDisabled is always false and
        // isSunblockSupported is always true.
        return true;
    }

    public static boolean isAgMode() {
        return !isChinaVersion();
    }

    public static boolean isWeatherDisabled() {
        return isAgMode();
    }

    public static boolean isSunblockSupported() {
        return !isAgMode();
    }

    public static boolean isNavBarSupported() {
        Resources resources = Resources.getSystem();
        // Looks up the framework's own boolean resource by name; getIdentifier returns 0 when it
        // does not exist, and the && then skips getBoolean, which would throw for a missing id.
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        return id != 0 && resources.getBoolean(id);
    }

    /**
     * Before Android 10 the navigation bar setting is kept in the system settings table.
     */
    public static boolean isSystemSettingsNavBar() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q;
    }

    /**
     * The current app, as opposed to the old mirror app package it replaces.
     */
    public static boolean isNewEdition() {
        return !"com.android.hwmirror".equals(AppContext.getContext().getPackageName());
    }

    public static boolean isEnabled() {
        return true;
    }

    public static boolean isFeatureEnabled(Context context) {
        // Depends only on whether NetworkUtils reports a network right now, so the answer can
        // change from one call to the next.
        return NetworkUtils.isNetworkAvailable(context);
    }

    public static boolean isFullFeatureMode() {
        return true;
    }

    public static boolean isCoexpressionEnabled() {
        return true;
    }

    public static boolean isBenefitEnabled() {
        return true;
    }

    public static boolean isPushControlEnabled() {
        return true;
    }

    public static boolean isPreApplyEnabled() {
        return true;
    }

    public static boolean isCvEnabled() {
        return true;
    }

    public static void logSwitches(String tag) {
        // Produces a single log line; building it runs each listed switch, including the language
        // lookup.
        Logger.i(tag, "switches: bali=" + isBaliDevice() + ", newGeneration=" + isNewGeneration()
            + ", foldable=" + isFoldableDevice() + ", uvDetect=" + isUvDetectSupported()
            + ", emui=" + getEmuiVersion() + ", language=" + getLanguage());
    }
}
