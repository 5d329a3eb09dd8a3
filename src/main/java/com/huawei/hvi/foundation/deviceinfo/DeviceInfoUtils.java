/*
 * Static helpers that answer device questions for the rest of the app. They cover identifiers
 * (IMEI-style id, eMMC id, MAC, UDID, OAID and random substitutes), manufacturer and product
 * checks read from Build and system properties, and a low-memory test. An optional
 * IDeviceInfoSkipConfig installed by init can suppress collection and supply replacement values
 * for some identifiers, and until then every check treats it as absent. Several answers are cached
 * in static fields on first computation, and initCustomMode replaces the model string that
 * getBuildMode uses.
 */
package com.huawei.hvi.foundation.deviceinfo;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.huawei.hvi.foundation.store.config.AbilityConfig;
import com.huawei.hvi.foundation.store.config.StartupUtils;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.hvi.foundation.utils.ArrayUtils;
import com.huawei.hvi.foundation.utils.EmuiUtils;
import com.huawei.hvi.foundation.utils.SafeRandom;
import com.huawei.hvi.foundation.utils.StringUtils;
import com.huawei.hvi.foundation.utils.SystemPropertiesInvoke;
import com.huawei.hvi.foundation.utils.SystemUtils;
import com.huawei.hvi.foundation.utils.log.Log;

/**
 * DeviceInfoUtils
 *
 */
public final class DeviceInfoUtils {
    private static final String EMULATOR_PREFIX = "Emulator-";

    private static final int DEFAULT_LENGTH_MAC = 12;
    private static final int DEFAULT_LENGTH_IMEI = 15;
    private static final int DEFAULT_LENGTH_EMMC_ID = 32;
    private static final char DEFAULT_IMEI_HEAD = '0';
    private static final int DEFAULT_LENGTH_UUID = 32;
    /**
     * Compared against total memory shifted down by SHIFT_GB, which gives whole gibibytes rounded
     * down. The test is therefore true for anything below 3 GiB.
     */
    private static final int LOW_MEM_THRESHOLD = 2;
    // 字节数换算为GB的位移
    private static final int SHIFT_GB = 30;
    // OOBE activation用randomString长度
    private static final int OOBE_DEVICE_ACTIVATION_RANDOM_LEN = 3;

    /**
     * Both flags are read once when the class is initialised and are never refreshed.
     */
    public static final boolean IS_FOLDED_SCREEN = StringUtils.isNotEmpty(SystemPropertiesInvoke
            .getString("ro.config.hw_fold_disp", ""));

    public static final boolean IS_PAD = SystemPropertiesInvoke.getBoolean("ro.config.hwvplayer_land_enable", false);

    private static final String TAG = "DeviceInfoUtils";

    /**
     * Set by initCustomMode. When non-empty, it replaces Build.MODEL in getMode.
     */
    private static String customMode = null;

    /**
     * Filled lazily by isDura. Null means not yet computed.
     */
    private static Boolean isDura;

    private static IDeviceInfoSkipConfig mDeviceInfoSkipConfig = null;

    /**
     * 是否是低内存设备
     */
    private static Boolean checkLowMemory = null;

    /**
     * Cache for isThirdDevice, set by checkIsThirdDevice and null until the first call.
     */
    private static Boolean checkThirdDevice = null;

    public enum DeviceInfoKey {
        // 采集的值
        IMEI("IMEI"),
        IMSI("IMSI"),
        ANDROID_ID("AndroidID"),
        MAC("MAC"),
        EMMC_ID("eMMCID");

        private String value;

        DeviceInfoKey(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * 采集信息开关配置
     *
     */
    public interface IDeviceInfoSkipConfig {
        /**
         * 是否停止采集所有信息
         *
         * @return 不采集为true，否则为false
         */
        boolean isSkipAllDeviceInfo();

        /**
         * 是否停止采集某项信息
         *
         * @param key   某项
         * @return 不采集为true，否则为false
         */
        boolean isSkip(DeviceInfoKey key);

        /**
         * 需要跳过采集时候的默认值
         *
         * @param key 某项
         * @return 未采集的默认值
         */
        String getSkipValue(DeviceInfoKey key);

        /**
         * 获取VUDID
         *
         * @return VUDID
         */
        String getVUDID();
    }

    public static void init(IDeviceInfoSkipConfig deviceInfoSkipConfig) {
        mDeviceInfoSkipConfig = deviceInfoSkipConfig;
    }

    /**
     * 是否是第三方设备，即非华为、非荣耀、非F项目设备
     *
     */
    private static boolean checkIsThirdDevice() {
        // In the branch for any other flavor, a device with an external channel property
        // (isDroiDevice) also counts as not third-party. With the named flavor, the channel is
        // ignored.
        String versionFlavor = AbilityConfig.getInstance().getVersionFlavor();
        Log.d(TAG, "versionFlavor is : " + versionFlavor);
        if (StringUtils.isEqual("version_flavor_china", versionFlavor)) {
            checkThirdDevice = !Build.MANUFACTURER.equalsIgnoreCase("HUAWEI") && !isHonorDevice()
                    && !isFProjectDevice();
        } else {
            checkThirdDevice = !Build.MANUFACTURER.equalsIgnoreCase("HUAWEI") && !isHonorDevice()
                    && !isFProjectDevice() && !isDroiDevice();
        }
        Log.i(TAG, "is third device: " + checkThirdDevice);

        return checkThirdDevice;
    }

    /**
     * 检测是否是低内存设备（总内存不超过2GB）
     *
     */
    private static boolean checkLowMemoryDevice() {
        // If the service is unavailable, the method answers false without caching, so the next
        // isLowMemoryDevice call tries again.
        ActivityManager activityManager = SystemUtils.getSysService(Context.ACTIVITY_SERVICE, ActivityManager.class);

        if (activityManager == null) {
            return false;
        }

        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);

        // For example, 2.9 GiB of total memory shifts to 2 and counts as low, while 3.0 GiB shifts
        // to 3 and does not.
        checkLowMemory = (memoryInfo.totalMem >>> SHIFT_GB) <= LOW_MEM_THRESHOLD;
        return checkLowMemory;
    }

    public static String getBuildMode() {
        String mode = getMode();

        // For example, with no custom mode and Build.MODEL M1, an emulator gives Emulator-M1 and
        // real hardware gives M1.
        if (isEmulator()) {
            return EMULATOR_PREFIX + mode;
        }

        return mode;
    }

    /**
     * 获取eMMC id
     *
     *
     */
    public static String getEmmcid() {
        // The skip configuration wins only if it is installed and marks EMMC_ID. Otherwise the
        // real id comes from DeviceVerifyUtils.
        if (mDeviceInfoSkipConfig != null && mDeviceInfoSkipConfig.isSkip(DeviceInfoKey.EMMC_ID)) {
            return mDeviceInfoSkipConfig.getSkipValue(DeviceInfoKey.EMMC_ID);
        } else {
            return getRealEmmcid();
        }
    }

    public static String getExtChannel() {
        String extchannel = SystemPropertiesInvoke.getString("ro.build.2b2c.partner.ext_channel", "");
        Log.d(TAG, "getExtChannel: " + extchannel);
        return extchannel;
    }

    /**
     * imei
     *
     *
     */
    public static String getImei() {
        // Basic mode short-circuits every other source and returns the UUID.
        if (StartupUtils.isBasicMode()) {
            return PhoneInfoUtils.getUUID();
        }

        // Fallback order depends on isHuaweiOrHonorDevice. Other devices go UDID then UUID.
        // Matching devices go UDID, then the config's VUDID, then the configured IMEI skip value,
        // then the real IMEI read with the app context. getUdid is called a second time when its
        // first result is non-empty.
        if (!isHuaweiOrHonorDevice()) {
            // 非华为设备，能取到UDID就返回UDID，否则返回UUID
            return StringUtils.isNotEmpty(getUdid()) ? getUdid() : PhoneInfoUtils.getUUID();
        } else {
            if (StringUtils.isNotEmpty(getUdid())) {
                // 华为设备，首选UDID
                return getUdid();
            } else if (mDeviceInfoSkipConfig != null && StringUtils.isNotEmpty(mDeviceInfoSkipConfig.getVUDID())) {
                return mDeviceInfoSkipConfig.getVUDID();
            } else if (mDeviceInfoSkipConfig != null && mDeviceInfoSkipConfig.isSkip(DeviceInfoKey.IMEI)) {
                return mDeviceInfoSkipConfig.getSkipValue(DeviceInfoKey.IMEI);
            } else {
                return PhoneInfoUtils.getImei(AppContext.getContext());
            }
        }
    }

    /**
     * mac
     *
     */
    public static String getMac() {
            // No hardware MAC is read here. The result is the configured skip value when MAC is
            // skipped, and an empty string otherwise.
            if (mDeviceInfoSkipConfig != null && mDeviceInfoSkipConfig.isSkip(DeviceInfoKey.MAC)) {
                return mDeviceInfoSkipConfig.getSkipValue(DeviceInfoKey.MAC);
            } else {
                return "";
            }
    }

    private static String getMode() {
        // A null or empty custom mode falls back to Build.MODEL.
        if (StringUtils.isNotEmpty(customMode)) {
            Log.d(TAG,"getMode:customMode=" + customMode);
            return customMode;
        } else {
            String mMode = Build.MODEL;
            Log.d(TAG,"getMode:Build.MODEL=" + mMode);
            return mMode;
        }
    }

    /**
     * OOBE activation用randomString（3位）
     *
     */
    public static String getOOBEDeviceActivationRandomStr() {
        return SafeRandom.getRandomString(OOBE_DEVICE_ACTIVATION_RANDOM_LEN);
    }

    /**
     * oaid
     *
     */
    public static String getOaid() {
        return PhoneInfoUtils.getOaid();
    }

    /**
     * 获取真实eMMC ID
     *
     */
    private static String getRealEmmcid() {
        return DeviceVerifyUtils.getEmmcId();
    }

    /**
     * 获取自生成eMMC ID，每次都是不同的号码
     *
     */
    public static String getSelfGenEmmcid() {
        // Passes 16 (32 shifted right by one) to SafeRandom, so each call gives a new value. The
        // resulting length is set by getRandomString.
        return SafeRandom.getRandomString(DEFAULT_LENGTH_EMMC_ID >> 1);
    }

    /**
     * 自生成imei
     *
     */
    public static String getSelfGenImei() {
        // Prefixes '0' to SafeRandom.getRandomString(7), where 7 is 15 shifted right by one.
        return DEFAULT_IMEI_HEAD + SafeRandom.getRandomString(DEFAULT_LENGTH_IMEI >> 1);
    }

    /**
     * 自生成mac
     *
     */
    public static String getSelfGenMac() {
        Character[] val = new Character[]{'0', '1', '2', '3',
                '4', '5', '6', '7',
                '8', '9', 'a', 'b',
                'c', 'd', 'e', 'f',};

        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < DEFAULT_LENGTH_MAC; i++) {
            // nextInt(16) picks one of the 16 hex digits. A null element falls back to '0'.
            Character oneChar = ArrayUtils.getArrayElement(val, SafeRandom.nextInt(val.length));
            if (oneChar == null) {
                oneChar = '0';
            }
            sb.append((char) oneChar);
            // A colon follows each odd index except the last (11), giving six pairs and five
            // colons, for example 0a:1b:2c:3d:4e:5f.
            if (1 == i % 2 && 11 != i) {
                sb.append(':');
            }
        }

        return sb.toString();
    }

    public static String getSelfUuid() {
        return SafeRandom.getRandomString(DEFAULT_LENGTH_UUID);
    }

    public static String getTrackingEnabled() {
        // Encodes the tracking flag as the string 1 or 0.
        return PhoneInfoUtils.isTrackingEnabled() ? "1" : "0";
    }

    /**
     * udid
     *
     */
    public static String getUdid() {
        return PhoneInfoUtils.getUdid();
    }

    /**
     * 初始化自定义的mode
     *
     */
    public static void initCustomMode(String mode) {
        Log.i(TAG, "initCustomMode:mode=" + mode);
        customMode = mode;
    }

    /**
     * 是否配置了外部渠道
     *
     */
    public static boolean isDroiDevice() {
        return StringUtils.isNotEmpty(getExtChannel());
    }

    /**
     * 判断Dura
     *
     */
    public static boolean isDura() {
        if (isDura == null) {
            // Read once and cached. Only an oem name starting with DURA- counts, and an empty or
            // missing property gives false.
            String oemName = SystemPropertiesInvoke.getString("ro.hw.oemName", "msc.sys.oemName", "");
            isDura = !TextUtils.isEmpty(oemName) && oemName.startsWith("DURA-");
        }
        return isDura;
    }

    /**
     * 是否是模拟器
     *
     */
    public static boolean isEmulator() {
        return SystemPropertiesInvoke.getBoolean("ro.kernel.evox", false);
    }

    /**
     * 是否是F项目设备
     *
     */
    public static boolean isFProjectDevice() {
        return SystemPropertiesInvoke.getBoolean("hw_sc.product.useBrandCust", false);
    }

    /**
     * 判断是否运行在鸿蒙OS2.0或更高Emui提供的运行环境
     *
     */
    public static boolean isHarmonyOS2OrHighDevice() {
        // Three gates run in order. EMUI_SDK_INT below 27 returns false, then a manufacturer
        // property not equal to the compared string returns false. Only then does the
        // hw_sc.build.os.enable property decide, and only true there returns true.
        if (EmuiUtils.VERSION.EMUI_SDK_INT < 27) {
            Log.i(TAG, "isHarmonyOS2OrHigh:apiLevel is" + EmuiUtils.VERSION.EMUI_SDK_INT);
            return false;
        }

        String deviceManufacturer = SystemPropertiesInvoke.getString("ro.product.manufacturer", "");
        if (!StringUtils.isEqual(deviceManufacturer, "HUAWEI")) {
            Log.i(TAG, "isHarmonyOS2OrHigh: not HUAWEI device.");
            return false;
        }

        if (SystemPropertiesInvoke.getBoolean("hw_sc.build.os.enable", false)) {
            Log.i(TAG, "isHarmonyOS2OrHigh: is harmonyOS.");
            return true;
        }

        return false;
    }

    /**
     * @return isHonorDevice
     */
    public static boolean isHonorDevice() {
        return Build.MANUFACTURER.equalsIgnoreCase("HONOR");
    }

    /**
     * @return isHuaweiDevice
     */
    public static boolean isHuaweiDevice() {
        // True when the manufacturer matches, ignoring case, and either EMUI_SDK_INT is non-zero
        // or isEMUI3x holds. isFProjectDevice alone also makes it true, whatever the manufacturer.
        return (Build.MANUFACTURER.equalsIgnoreCase("HUAWEI") && (EmuiUtils.VERSION.EMUI_SDK_INT != 0
                || EmuiUtils.isEMUI3x())) || isFProjectDevice();
    }

    /**
     * @return isHuaweiOrHonorDevice
     */
    public static boolean isHuaweiOrHonorDevice() {
        return isHonorDevice() || isHuaweiDevice();
    }

    /**
     * 判断是否是低内存设备
     *
     */
    public static boolean isLowMemoryDevice() {
        // Computes on the first call and caches the answer for later calls, except when the memory
        // service was unavailable.
        return checkLowMemory == null ? checkLowMemoryDevice() : checkLowMemory;
    }

    /**
     * 判断是否为非华为低内存设备
     *
     */
    public static boolean isLowMemoryNonHuaWeiDevice() {
        // A low-memory device that passes isFProjectDevice is excluded too, because isHuaweiDevice
        // includes it.
        return isLowMemoryDevice() && !isHuaweiDevice() && !isHonorDevice();
    }

    /**
     * 是否跳过采集所有设备信息
     *
     */
    public static boolean isSkipAllDeviceInfo() {
        // With no configuration installed, nothing is skipped.
        if (mDeviceInfoSkipConfig == null) {
            return false;
        }
        return mDeviceInfoSkipConfig.isSkipAllDeviceInfo();
    }

    /**
     * 是否跳过采集某项设备信息
     *
     */
    public static boolean isSkipDeviceInfo(DeviceInfoKey key) {
        if (mDeviceInfoSkipConfig == null) {
            return false;
        }
        return mDeviceInfoSkipConfig.isSkip(key);
    }

    public static boolean isThirdDevice() {
        // Cached after the first computation, so a later change of version flavor or channel
        // property is not picked up.
        return checkThirdDevice == null ? checkIsThirdDevice() : checkThirdDevice;
    }

    public static boolean isTrackingEnabled() {
        return PhoneInfoUtils.isTrackingEnabled();
    }
}
