/*
 * Answers device-class and system-state questions: phone or tablet, foldable and unfolded, whether
 * setup is still running, and total RAM. The device type is read once from a system property at
 * class load and kept in static booleans. Foldable state is queried on each call through the
 * extension API, and its linkage errors are caught so unsupported devices report false.
 * getSystemMemorySize rounds the RAM figure up to a 256 MB step in bytes. getTotalMemToInt then
 * scales that to the largest unit that fits and rounds it to a whole number.
 */
package com.huawei.mirror.discover.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.provider.Settings;

import com.huawei.android.fsm.HwFoldScreenManagerEx;
import com.huawei.android.os.SystemPropertiesEx;
import com.huawei.android.util.SystemInfo;
import com.huawei.commonlib.util.LogUtil;

import java.util.List;
import java.util.Locale;

/**
 * 获取系统相关的工具类
 */
public class DeviceManagerUtils {
    private static final String TAG = "DeviceManagerUtils";
    private static final String CELL_PHONE = "default";
    /**
     * Read once during static initialisation; an unset property gives "", which makes IS_PHONE and
     * IS_TABLET both false.
     */
    private static final String DEVICE_TYPE = SystemPropertiesEx.get("ro.build.characteristics", "");
    /**
     * Both "phone" and "default" count as a phone.
     */
    private static final boolean IS_PHONE = ("phone".equals(DEVICE_TYPE) || CELL_PHONE.equals(DEVICE_TYPE));
    private static final boolean IS_TABLET = "tablet".equals(DEVICE_TYPE);

    private static final String OOBE_MAIN_PACKAGE = "com.huawei.hwstartupguide";

    private DeviceManagerUtils() {
    }

    /**
     * isTahiti
     *
     * @return 对应结果
     */
    public static boolean isTahiti() {
        boolean isTahiti = false;
        try {
            // Catching these linkage errors lets this run on builds without the fold-screen
            // extension classes, where it returns false instead of crashing.
            isTahiti = HwFoldScreenManagerEx.isFoldable();
            LogUtil.i(TAG, "isTahiti = " + isTahiti);
        } catch (NoClassDefFoundError | NoSuchMethodError | IllegalAccessError e) {
            LogUtil.e(TAG, "isTahiti not supported");
        }
        return isTahiti;
    }

    /**
     * isTahitiExpand
     *
     * @return 对应结果
     */
    public static boolean isTahitiExpand() {
        boolean isTahitiExpand = false;
        try {
            int displayMode = HwFoldScreenManagerEx.getDisplayMode();
            // 显示模式1为展开状态
            isTahitiExpand = (displayMode == 1);
            LogUtil.i(TAG, "isTahitiExpand = " + isTahitiExpand);
        } catch (NoClassDefFoundError | NoSuchMethodError | NoSuchFieldError | IllegalAccessError e) {
            LogUtil.e(TAG, "isTahitiExpand not supported");
        }
        return isTahitiExpand;
    }

    /**
     * 判断是否是平板
     *
     * @return boolean
     */
    public static boolean isTablet() {
        return IS_TABLET;
    }

    /**
     * 判断是否是平板或展开的折叠屏
     *
     * @return boolean
     */
    public static boolean isTabletOrTahitiExpand() {
        // A tablet short-circuits to true; otherwise && queries isTahitiExpand only when isTahiti
        // is true.
        boolean isTabletOrTahitiExpand = IS_TABLET;
        if (!isTabletOrTahitiExpand) {
            isTabletOrTahitiExpand = isTahiti() && isTahitiExpand();
        }
        return isTabletOrTahitiExpand;
    }

    /**
     * 判断是否在Oobe阶段，通过判断Oobe的进行状态
     *
     * @param context 上下文
     * @return boolean 是否在Oobe阶段，true在，false不在
     */
    public static boolean isInOobeStage(Context context) {
        if (context == null) {
            LogUtil.w(TAG, "isInOobeStage context is null");
            return false;
        }
        // A setting value of 1 means provisioned; a missing setting defaults to 0 and counts as
        // not provisioned.
        boolean isDeviceHasProvisioned = Settings.Global.getInt(context.getContentResolver(),
                "device_provisioned", 0) == 1;
        // Resolves HOME activities only inside OOBE_MAIN_PACKAGE, so a match means that package
        // still exposes an enabled home entry.
        Intent intent = new Intent("android.intent.action.MAIN")
                .addCategory("android.intent.category.HOME")
                .addCategory("android.intent.category.DEFAULT")
                .setPackage(OOBE_MAIN_PACKAGE);
        List<ResolveInfo> listOfAppsWithLauncher = context.getPackageManager().queryIntentActivities(intent, 0);
        boolean isOobeActivityEnabled = listOfAppsWithLauncher != null && listOfAppsWithLauncher.size() > 0;
        LogUtil.i(TAG, "isInOobeStage isDeviceHasProvisioned = "
                + isDeviceHasProvisioned + " isOobeActivityEnabled = " + isOobeActivityEnabled);
        // Either signal alone marks the Oobe stage: provisioned with no matching home activity
        // returns false, while provisioned with a matching activity still returns true.
        return !isDeviceHasProvisioned || isOobeActivityEnabled;
    }

    /**
     * 判断是否是手机
     *
     * @return boolean
     */
    public static boolean isCellPhone() {
        return IS_PHONE;
    }

    /**
     * 获取系统内存大小（int型，单位G）
     *
     * @return int
     */
    public static int getSystemMemorySize() {
        // RAM 单位为KB，按256MB为单位向上取整后转换为字节
        long systemTotalMemSize = Long.parseLong(SystemInfo.getDeviceRam());
        // remTemp is the leftover fraction of one 256 MB step; below 0.01 it is dropped, otherwise
        // the count rounds up. For example 5767168 KB is exactly 22 steps, giving 22 x 256 MB =
        // 5905580032 bytes, and 5767169 KB also gives 22 steps because its remainder is far under
        // 1%.
        double remTemp = (systemTotalMemSize % 262144L) / 262144.0;
        long memSize = (systemTotalMemSize / 262144L + ((remTemp < 0.01) ? 0 : 1)) * 256L * 1024L * 1024L;
        // Continuing the example: 5.75 GB is formatted as "5.8" and rounded to 6.
        return getTotalMemToInt(memSize, 1);
    }

    /**
     * Divides by 1024 while the value exceeds 900, at most five times, with mult recording the
     * total divisor; a format picked from mult, the scaled size and scaleMethod then rounds the
     * text before it is parsed back.
     */
    private static int getTotalMemToInt(long bytes, int scaleMethod) {
        boolean negative = false;
        float result = 0;
        if (bytes < 0) {
            negative = true;
        }
        float floatBytes = negative ? -bytes : bytes;
        long mult = 1;
        final String formatBytes = "%.2f";
        final String formatBytes1dot = "%.1f";

        // 逐级换算单位
        if (floatBytes > 900) {
            mult = 1024;
            floatBytes /= 1024;
        }
        if (floatBytes > 900) {
            mult *= 1024;
            floatBytes /= 1024;
        }
        if (floatBytes > 900) {
            mult *= 1024;
            floatBytes /= 1024;
        }
        if (floatBytes > 900) {
            mult *= 1024;
            floatBytes /= 1024;
        }
        if (floatBytes > 900) {
            mult *= 1024;
            floatBytes /= 1024;
        }

        String fmt = "%.0f";
        // Unscaled values and values of 100 or more use no decimals, values below 1 use two,
        // values from 1 to under 10 use one when bit 0 of scaleMethod is set and two otherwise,
        // and values from 10 to under 100 use two only when that bit is clear.
        if (mult == 1) {
            fmt = "%.0f";
        } else if ((floatBytes >= 100)) {
            fmt = "%.0f";
        } else if ((floatBytes < 1)) {
            fmt = formatBytes;
        } else if (floatBytes < 10) {
            fmt = (scaleMethod & 1) != 0 ? formatBytes1dot : formatBytes;
        } else if ((scaleMethod & 1) == 0) {
            fmt = formatBytes;
        }

        floatBytes = negative ? -floatBytes : floatBytes;
        // Locale.ENGLISH fixes a dot as the decimal separator so Float.parseFloat can read the
        // text; in the example "%.1f" gives "5.5" and Math.round returns 6.
        String formatted = String.format(Locale.ENGLISH, fmt, floatBytes);
        try {
            result = Float.parseFloat(formatted);
        } catch (NumberFormatException e) {
            LogUtil.e(TAG, "intelligentParseInteger NumberFormatException");
        }
        LogUtil.i(TAG, "format int..." + Math.round(result) + "..string.." + formatted);
        // The value is rounded to the nearest whole number, so 5.8 becomes 6. If parsing fails, 0 is returned.
        return Math.round(result);
    }
}
