package com.huawei.hvi.ability.util;

import com.huawei.hvi.foundation.utils.StringUtils;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.hvi.foundation.utils.ArrayUtils;
import java.security.SecureRandom;

/**
 * device info utils
 *
 */
public final class DeviceInfoUtils {
    /**
     * Byte count, not characters: the hex string produced is twice as long, 64 characters.
     */
    private static final int DEFAULT_LENGTH_UUID = 0x20; // 32
    private static final int DEFAULT_LENGTH_IMEI = 15;
    private static final int DEFAULT_LENGTH_MAC = 12;
    private static final int DEFAULT_LENGTH_EMMC_ID = 32;
    /**
     * 16 random bytes give a 32-character hex string.
     */
    private static final int DEFAULT_LENGTH_GDPR_UUID = 16;
    private static final char DEFAULT_IMEI_HEAD = '0';
    private static final int OOBE_DEVICE_ACTIVATION_RANDOM_LEN = 3;


    /**
     * Unset until init is called; while null no device info is skipped and real values are read.
     */
    private static IDeviceInfoSkipConfig mDeviceInfoSkipConfig;

    /**
     * set IDeviceInfoSkipConfig
     *
     * @param deviceInfoSkipConfig IDeviceInfoSkipConfig manager
     */
    public static void init(IDeviceInfoSkipConfig deviceInfoSkipConfig) {
        mDeviceInfoSkipConfig = deviceInfoSkipConfig;
    }

    /**
     * whether skip all deviceinfo
     *
     * @return skip all deviceinfo
     */
    public static boolean isSkipAllDeviceInfo() {
        if (null == mDeviceInfoSkipConfig) {
            return false;
        }
        return mDeviceInfoSkipConfig.isSkipAllDeviceInfo();
    }

    /**
     * whether skip DeviceInfo with key
     *
     * @param key DeviceInfoKey
     * @return true, if skip
     */
    public static boolean isSkipDeviceInfo(DeviceInfoKey key) {
        if (null == mDeviceInfoSkipConfig) {
            return false;
        }
        return mDeviceInfoSkipConfig.isSkip(key);
    }

    /**
     * get udid
     *
     * @return udid
     */
    public static String getUdid() {
        return PhoneInfoUtils.getUdid();
    }

    /**
     * get tracking limit
     *
     * @return tracking limit
     */
    public static String getTrackingEnabled() {
        return isTrackingEnabled() ? "1" : "0";
    }

    /**
     * get tracking limit and return boolean false means disable tracking
     *
     * @return tracking limit
     */
    public static boolean isTrackingEnabled() {
        return PhoneInfoUtils.isTrackingEnabled();
    }

    /**
     * get oaid
     *
     * @return oaid
     */
    public static String getOaid() {
        return PhoneInfoUtils.getOaid();
    }

    /**
     * get uuid
     *
     * @return uuid
     */
    public static String getSelfUuid() {
        return generateRandomStr(DEFAULT_LENGTH_UUID);
    }

    /**
     * get uuid from build when appid == 0 for gdpr
     *
     * @return uuid from build when appid == 0 for gdpr
     */
    public static String getUuidByBuild() {
        return generateRandomStr(DEFAULT_LENGTH_GDPR_UUID);
    }

	/**
     * get imei
     *
     * @return imei
     */
    public static String getImei() {
        if (null != mDeviceInfoSkipConfig && mDeviceInfoSkipConfig.isSkip(DeviceInfoKey.IMEI)) {
            // The configured substitute value replaces the real IMEI whenever the key is skipped.
            return mDeviceInfoSkipConfig.getSkipValue(DeviceInfoKey.IMEI);
        }
        return getRealImei();
    }

	/**
     * get emmc id
     *
     * @return emmc id
     */
    public static String getEmmcid() {
        if (null != mDeviceInfoSkipConfig && mDeviceInfoSkipConfig.isSkip(DeviceInfoKey.EMMC_ID)) {
            return mDeviceInfoSkipConfig.getSkipValue(DeviceInfoKey.EMMC_ID);
        }
        return getRealEmmcid();
    }

    /**
     * get mac address
     *
     * @return mac address
     */
    public static String getMac() {
        if (null != mDeviceInfoSkipConfig && mDeviceInfoSkipConfig.isSkip(DeviceInfoKey.MAC)) {
            return mDeviceInfoSkipConfig.getSkipValue(DeviceInfoKey.MAC);
        }
        // Without a skip value the MAC is always empty; the real address is never read here.
        return "";
    }

    /**
     * get self generate imei
     *
     * @return self generate imei
     */
    public static String getSelfGenImei() {
        // 15 / 2 is 7 bytes, giving 14 hex characters; the leading '0' makes the result 15
        // characters, matching the IMEI length.
        return String.valueOf(DEFAULT_IMEI_HEAD) + generateRandomStr(DEFAULT_LENGTH_IMEI / 2);
    }

    /**
     * get self generate mac address
     *
     * @return self generate mac address
     */
    public static String getSelfGenMac() {
        final int digitsInRandom = 16;

        Character[] hexDigits = new Character[]{
                '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        StringBuilder macBuilder = new StringBuilder();
        final int twoDigits = 2;
        // Twelve hex digits with a colon after every second one except the last, for example
        // "3f:a0:1c:9b:02:e7".
        for (int i = 0; i < DEFAULT_LENGTH_MAC; ++i) {
            Character elem = ArrayUtils.getArrayElement(hexDigits, new SecureRandom().nextInt(digitsInRandom));
            // The fallback '0' only applies if getArrayElement returns null; the index is always
            // within 0 to 15.
            macBuilder.append(elem == null ? '0' : elem);
            if (i % twoDigits == 1 && i != DEFAULT_LENGTH_MAC - 1) {
                macBuilder.append(':');
            }
        }
        return macBuilder.toString();
    }

    /**
     * get self generate emmc id
     *
     * @return self generate emmc id
     */
    public static String getSelfGenEmmcid() {
        // 32 / 2 is 16 bytes, so the hex result is 32 characters long.
        return generateRandomStr(DEFAULT_LENGTH_EMMC_ID / 2);
    }

    /**
     * get random str with given length
     *
     * @param length random str length
     * @return random str
     */
    private static String generateRandomStr(int length) {
        // Every generated identifier uses length random bytes hex encoded, so the string length is
        // 2 * length.
        SecureRandom random = new SecureRandom();
        byte[] randomBytes = new byte[length];
        random.nextBytes(randomBytes);
        return StringUtils.bytesToHexString(randomBytes);
    }

    /**
     * get device imei
     *
     * @return device imei
     */
    private static String getRealImei() {
        return PhoneInfoUtils.getImei(AppContext.getContext());
    }

    /**
     * get device emmcid
     *
     * @return device emmcid
     */
    private static String getRealEmmcid() {
        return DeviceVerifyUtils.getEmmcId();
    }

    /**
     * get random str for OOBE device activation
     *
     * @return random str
     */
    public static String getOOBEDeviceActivationRandomStr() {
        // 3 bytes give a 6-character hex string.
        return generateRandomStr(OOBE_DEVICE_ACTIVATION_RANDOM_LEN);
    }

    /**
     * enum of DeviceInfoKey
     * with value
     */
    public enum DeviceInfoKey {
        /**
         * key IMEI with value
         */
        IMEI("IMEI"),
        /**
         * key IMSI with value
         */
        IMSI("IMSI"),
        /**
         * key ANDROID_ID with value
         */
        ANDROID_ID("AndroidID"),

        /**
         * key MAC with value
         */
        MAC("MAC"),

        /**
         * key EMMC_ID with value
         */
        EMMC_ID("eMMCID");

        private String value;

        /**
         * The string value is what getValue returns; it differs from the constant name for
         * ANDROID_ID and EMMC_ID.
         */
        DeviceInfoKey(String value) {
            this.value = value;
        }

        /**
         * get value
         *
         * @return value
         */
        public String getValue() {
            return value;
        }
    }

    /**
     * device info skip check
     */
    public interface IDeviceInfoSkipConfig {

        /**
         * whether skip all deviceinfo
         *
         * @return skip all deviceinfo
         */
        boolean isSkipAllDeviceInfo();

        /**
         * check whether skip DeviceInfo with key
         *
         * @param key DeviceInfoKey
         * @return true, if skip
         */
        boolean isSkip(DeviceInfoKey key);

        /**
         * get value of certain DeviceInfo when skip it for some reason
         *
         * @param key DeviceInfoKey
         * @return skip value
         */
        String getSkipValue(DeviceInfoKey key);
    }
}
