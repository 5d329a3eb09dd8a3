package com.huawei.hiai.pdk.utils;

import android.text.TextUtils;

/**
 * use reflection to call the property get of SystemProperties
 *
 */

public class SystemPropertiesUtil {
    /**
     * Reads android.os.SystemProperties through reflection, because that class is not part of the
     * public SDK.
     */
    private static final String TAG = "SystemPropertiesUtil";
    private static final String SYSTEM_PROPERTIES_CLASS_NAME = "android.os.SystemProperties";
    private static final String METHOD_GET = "get";

    private static final String DEBUG_ON = "1";
    private static final String DEBUG_OFF = "0";

    // persist.sys.huawei.debug.on: 0-off 1-on
    private static final String PROPERTY_DEBUG_ON = "persist.sys.huawei.debug.on";

    private SystemPropertiesUtil() {
    }

    /**
     * get system properties of the key, default value is: defaultValue
     *
     * @param key          Properties key.
     * @param defaultValue the key value to be returned when there is no key, default value is: defaultValue
     * @return result string
     */

    public static String getProp(String key, String defaultValue) {
        // Both a failed reflective call and an empty property value fall back to defaultValue, so
        // callers can never tell an unset key from an empty one.
        String result = null;
        try {
            Reflect reflect = Reflect.Builder.on(SYSTEM_PROPERTIES_CLASS_NAME).create();
            result = (String) reflect.call(METHOD_GET, String.class, String.class).invoke(key, defaultValue);
        } catch (Exception e) {
            HiAILog.e(TAG, "getPropError");
        }
        if (!TextUtils.isEmpty(result)) {
            return result;
        } else {
            return defaultValue;
        }
    }

    /**
     * Huawei debug judgement.
     * persist.sys.huawei.debug.on: 0-off 1-on
     *
     * @return boolean true: on  false: off
     */
    public static boolean isDebugOn() {
        // Only the exact string "1" turns debug on. A missing or empty property, or any other
        // value, gives false.
        String debugOnFlag = getProp(PROPERTY_DEBUG_ON, DEBUG_OFF);
        HiAILog.i(TAG, "debugOnFlag is:" + debugOnFlag);
        if (DEBUG_ON.equals(debugOnFlag)) {
            return true;
        } else {
            return false;
        }
    }

}
