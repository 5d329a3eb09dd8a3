package com.huawei.hvi.foundation.deviceinfo;

import android.content.Context;

import com.huawei.hvi.foundation.store.config.AbilityConfig;
import com.huawei.hvi.foundation.store.config.StartupUtils;
import com.huawei.hvi.foundation.utils.MathUtils;
import com.huawei.hvi.foundation.utils.ReflectionUtils;
import com.huawei.hvi.foundation.utils.SafeRandom;
import com.huawei.hvi.foundation.utils.StringUtils;
import com.huawei.hvi.foundation.utils.SystemPropertiesInvoke;
import com.huawei.hvi.foundation.utils.log.Log;

import java.lang.reflect.Method;

import unnamed.HashUtil;

/**
 * Holds device and trace identifiers: UUID, XTrace serial, OAID, UDID and vendor/country. Values
 * are cached in memory and in SP through AbilityConfig.
 */
public final class PhoneInfoUtils {
    public static final String TRACKING_OPEN = "1";

    public static final String TRACKING_CLOSE = "0";

    public static final String DEVICE_TYPE_VALUE_IMEI = "0";

    private static final String TAG = "PhoneInfoUtils";

    private static final String VENDOR = "ro.hw.vendor";

    private static final String MSC_SYS_VENDOR = "msc.sys.vendor";

    private static final String COUNTRY = "ro.hw.country";

    private static final String MSC_SYS_COUNTRY = "msc.sys.country";

    private static final int DEFAULT_LENGTH_UUID = 32;

    private static final int DEFAULT_LENGTH_GDPR_UUID = 16;

    private static final int UUID_CHAR_CNT = 32;           // UUID 32 bits

    private static final int MAX_APP_ID = 9;               // AppId is between 0-9

    private static final int SERIAL_CHAR_CNT = 5;          // SerialNumber is 5 bits

    private static final int X_TRACE_CHAR_CNT = 38;        // UUID(32) + AppId(1) + SerialNumber(5)

    private static final int MAX_SERIAL_NUMBER = 99999;    // SerialNumber is between 0-99999.

    public static final String DEFAULT_IMEI = "000000000000000";

    private static int mAppId = 0;

    private static boolean mIsTrackLimited = false;

    private static String mOaid;

    private static String mUuid;

    private static String mUdid;

    /**
     * Set once a system lookup has been attempted outside basic mode, whether or not it found a
     * UDID.
     */
    private static boolean isUdidInit = false;

    private PhoneInfoUtils() {
    }

    /**
     * Get SKIP IMEI value from SP
     *
     * @return String processed IMEI value
     */
    public static String getSkipImeiValue() {
        String imeiValue = AbilityConfig.getInstance().getSkipImeiValueWithSp();
        return HashUtil.hash(imeiValue);
    }

    /**
     * Check if oaid tracking is enabled.
     *
     * @return true  Tracking
     *         false Not Tracking
     */
    public static boolean isTrackingEnabled() {
        return !mIsTrackLimited;
    }

    /**
     * Set counter of tracking is enable. True for limit tracking, false for tracking.
     *
     * @param isTrackLimited boolean
     */
    public static void setIsTrackLimited(boolean isTrackLimited) {
        mIsTrackLimited = isTrackLimited;
    }

    public static String getOaid() {
        return mOaid;
    }

    public static void setOaid(String mOaid) {
        PhoneInfoUtils.mOaid = mOaid;
    }

    /**
     * Reset mUuid and SP
     */
    public static void resetUUID() {
        Log.i(TAG, "resetUUID");
        mUuid = getUuidByBuild();
        AbilityConfig.getInstance().putUuidWithSp(mUuid);
    }

    /**
     * Store the uuid and serial number contained in the given XTrace ID.
     *
     * @param xTraceId String
     */
    public synchronized static void syncXTraceId(String xTraceId) {
        Log.i(TAG, "syncXTraceId:xTraceId=" + xTraceId);
        // The 38 characters are laid out as UUID at 0-31, AppId at 32 and serial at 33-37. The
        // AppId character is not stored.
        if (StringUtils.isEmpty(xTraceId) || xTraceId.length() != X_TRACE_CHAR_CNT) {
            Log.e(TAG, "syncXTraceId:Invalid xTraceId.");
            return;
        }

        // uuid
        String uuid = xTraceId.substring(0, UUID_CHAR_CNT);
        Log.i(TAG, "syncXTraceId:uuid=" + uuid);
        AbilityConfig.getInstance().putUuidWithSp(uuid);
        mUuid = uuid;

        // number
        String numStr = xTraceId.substring(xTraceId.length() - SERIAL_CHAR_CNT);
        // A non-numeric serial is stored as 0.
        int number = MathUtils.parseInt(numStr, 0);
        Log.i(TAG, "syncXTraceId:number=" + number);
        AbilityConfig.getInstance().putSerialNumberWithSp(number);
    }

    /**
     * Set AppId.
     * AppId must not be greater than 9.
     *
     * @param appId the app id
     */
    public static synchronized void setAppId(int appId) {
        Log.i(TAG, "setAppId:appId=" + appId + ";mAppId=" + mAppId);
        // A value above 9 is ignored and the previous AppId is kept.
        if (appId > MAX_APP_ID) {
            Log.e(TAG, "setAppId:Invalid appId.");
            return;
        }

        mAppId = appId;
    }

    /**
     * Get XTrace ID.
     * XTrace ID: UUID + AppId(1) + SerialNumber(5).
     *
     * @return XTrace String
     */
    public static synchronized String getXTraceId() {
        // The serial is advanced and persisted before the ID is built, so every call uses up one
        // number. 99998 becomes 99999, and 99999 wraps to 0. Integer.MIN_VALUE read from SP also
        // restarts at 0.
        int serialNumber = AbilityConfig.getInstance().getSerialNumberWithSp();
        // SerialNumber is between 0-99999, and set to 0 automatically when it reaches 99999.
        if (serialNumber == Integer.MIN_VALUE || serialNumber >= MAX_SERIAL_NUMBER) {
            serialNumber = 0;
        } else {
            serialNumber = serialNumber + 1;
        }
        AbilityConfig.getInstance().putSerialNumberWithSp(serialNumber);
        // AppId is written unpadded and the serial zero-padded to five digits. AppId 3 and serial
        // 42 give "300042" after the UUID.
        return getUUID() + StringUtils.formatByUSLocale("%d%05d", mAppId, serialNumber);
    }

    /**
     * Get UUID from memory or SP, generating and storing a new one if absent.
     *
     * @return uuid String
     */
    public static String getUUID() {
        // Lookup order is memory, then SP, then a newly generated value. The new value is
        // persisted so later launches reuse it.
        if (!StringUtils.isEmpty(mUuid)) {
            return mUuid;
        }

        mUuid = getUUIDFromSp();
        if (!StringUtils.isEmpty(mUuid)) {
            return mUuid;
        }

        Log.i(TAG, "getUUID by build!");
        mUuid = getUuidByBuild();
        AbilityConfig.getInstance().putUuidWithSp(mUuid);
        return mUuid;
    }

    public static String getVendorCountry() {
        String vendor = SystemPropertiesInvoke.getString(VENDOR, MSC_SYS_VENDOR, "");
        String country = SystemPropertiesInvoke.getString(COUNTRY, MSC_SYS_COUNTRY, "");

        // Returns null only when both properties are empty. One empty side still gives a value,
        // such as "x_".
        if (StringUtils.isEmpty(vendor) && StringUtils.isEmpty(country)) {
            return null;
        } else {
            return vendor + "_" + country;
        }
    }

    /**
     * Get IMEI
     *
     * @param context Android context
     * @return String IMEI string
     */
    public static String getImei(Context context) {
        // Always returns the fixed default.
        return DEFAULT_IMEI;
    }

    /**
     * Get UUID from SP.
     *
     * @return String
     */
    private static String getUUIDFromSp() {
        Log.i(TAG, "getUUIDFromSp");
        return AbilityConfig.getInstance().getUuidWithSp();
    }

    /**
     * Generate UUID by SecureRandom.
     *
     * @return String
     */
    public static String getUuidByBuild() {
        // Asks for 16 characters, where getSelfUuid asks for 32.
        return SafeRandom.getRandomString(DEFAULT_LENGTH_GDPR_UUID);
    }

    /**
     * Generate random UUID.
     *
     * @return String
     */
    public static String getSelfUuid() {
        return SafeRandom.getRandomString(DEFAULT_LENGTH_UUID);
    }

    /**
     * Get UDID, not available in basic mode
     *
     * @return UDID String
     */
    public static String getUdid() {
        // After the first attempt, the cached value is returned without asking the system again,
        // even if it is null or empty. In basic mode the flag stays false and every call returns
        // null.
        if (!isUdidInit) {
            mUdid = getUdidFromSystem();
        }
        return mUdid;
    }

    /**
     * Reloads regardless of isUdidInit.
     */
    @Deprecated
    public static void initUdid() {
        Log.i(TAG, "initUdid");
        mUdid = getUdidFromSystem();
    }

    /**
     * get udid from system
     * @return String udid.
     */
    private static String getUdidFromSystem() {
        if (StartupUtils.isBasicMode()) {
            Log.e(TAG, "basic mode,get udid return null");
            return null;
        }

        String udid = "";
        // Set before the reflective call, so getUdid never retries a failed lookup.
        isUdidInit = true;

        Log.i(TAG, "getUdidFromSystem");
        // The getUDID method may come from either the Huawei or the Honor class name.
        Class<?> cls = ReflectionUtils.getClass("com.huawei.android.os.BuildEx", "com.hihonor.android.os.Build");
        Method method = ReflectionUtils.getMethod(cls, "getUDID");
        if (method != null) {
            try {
                Object object = method.invoke(null);

                if (object != null) {
                    // An empty result or any exception returns "". A null result, a missing method
                    // or a non-String result returns null.
                    if (object.equals("")) {
                        Log.e(TAG, "this method has exception inner !");
                        return udid;
                    } else if (object instanceof String) {
                        udid = (String) object;

                        Log.i(TAG, "get udid from system success !");
                        return udid;
                    }
                } else {
                    Log.i(TAG, "get udid return null! please check this phone be in whiteList of the device!");
                }
            } catch (RuntimeException e) {
                Log.e(TAG, "get udid from system has RuntimeException!");
                return udid;
            } catch (Exception e) {
                Log.e(TAG, "get udid from system has exception!");
                return udid;
            }
        } else {
            Log.i(TAG, "current system version may be too low and can not get udid!");
        }

        return null;
    }
}
