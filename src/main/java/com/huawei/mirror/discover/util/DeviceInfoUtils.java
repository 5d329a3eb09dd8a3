/*
 * Reads device identifiers through TelephonyManager, reflection on platform classes and shared
 * preferences. The IMEI helpers return either a single string or a map keyed "imei1" and "imei2".
 * getTransform reduces such a map to one string built from 15-character values.
 * reportCloseSwitchEventForNoUdid uses the reflected UDID and the "sp_push_notification"
 * preferences to decide whether to set a reported flag. getIMEI returns an empty string without
 * calling any of the other helpers.
 */
package com.huawei.mirror.discover.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.huawei.commonlib.util.LogUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * 获取设备信息相关的工具类
 */
public class DeviceInfoUtils {
    private static final String TAG = "DeviceInfoUtils";

    /**
     * 获取IMEI标识号(低于AndroidM)
     *
     * @param context 上下文
     * @return IMEI信息
     */
    private static String getImeiForLessM(Context context) {
        // A missing manager and a null device id both become "", so this helper never returns
        // null.
        TelephonyManager manager = getTelephonyManager(context);
        if (manager == null) {
            return "";
        }
        String imeiInfo = manager.getDeviceId();
        return (imeiInfo != null) ? imeiInfo : "";
    }

    private static TelephonyManager getTelephonyManager(Context context) {
        Object manager = context.getSystemService(Context.TELEPHONY_SERVICE);
        if (manager == null) {
            return null;
        }
        // Any service object that is not a TelephonyManager yields null, as does a missing
        // service.
        if (manager instanceof TelephonyManager) {
            return (TelephonyManager) manager;
        } else {
            return null;
        }
    }

    /**
     * 获取IMEI标识号(低于AndroidO)
     *
     * @param context 上下文
     * @return IMEI信息
     */
    @TargetApi(Build.VERSION_CODES.M)
    private static Map getImeiForLessO(Context context) {
        Map imeiInfos = new HashMap();
        TelephonyManager manager = getTelephonyManager(context);
        if (manager == null) {
            return imeiInfos;
        }
        boolean imeiInfo = false;
        try {
            // SystemProperties is reached by reflection because it is not public API; its get(key,
            // default) returns the default "" when the property is unset.
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Class[] classTypes = {String.class, String.class};
            Object[] values = {"ril.gsm.imei", ""};
            Method mtd = systemProperties.getMethod("get", classTypes);
            Object property = mtd.invoke(null, values);
            // A null result is replaced by "" so the cast and the isEmpty check below never see
            // null.
            Object propertyValue = property == null ? "" : property;
            String imei = (String) propertyValue;
            if (!TextUtils.isEmpty(imei)) {
                // The property may hold several ids separated by commas: "A,B" gives imei1 A and
                // imei2 B, while "A" alone takes imei2 from slot 1 of the manager.
                String[] imeiArray = imei.split(",");
                // The length check matters for values made only of commas: "," splits to an empty
                // array, leaving imeiInfo false so both slots are read from the manager below.
                if (imeiArray != null && imeiArray.length > 0) {
                    imeiInfo = true;
                    imeiInfos.put("imei1", imeiArray[0]);
                    if (imeiArray.length > 1) {
                        imeiInfos.put("imei2", imeiArray[1]);
                    } else {
                        imeiInfos.put("imei2", manager.getDeviceId(1));
                    }
                }
            }
            if (!imeiInfo) {
                imeiInfos.put("imei1", manager.getDeviceId(0));
                imeiInfos.put("imei2", manager.getDeviceId(1));
            }

        } catch (ClassNotFoundException
                | NoSuchMethodException
                | IllegalAccessException
                | InvocationTargetException e) {
            // A reflection failure leaves the map with whatever was put before it, possibly
            // nothing.
            LogUtil.e(TAG, "Failed to getImeiForLessO");
        }
        return imeiInfos;
    }

    /**
     * 获取IMEI标识号(AndroidO)
     *
     * @param context 上下文
     * @return IMEI信息
     */
    @TargetApi(Build.VERSION_CODES.O)
    private static Map getIMEIforO(Context context) {
        Map imeiInfos = new HashMap();
        TelephonyManager manager = getTelephonyManager(context);
        if (manager == null) {
            return imeiInfos;
        }
        String imei1 = manager.getImei(0);
        String imei2 = manager.getImei(1);
        // When neither slot reports an IMEI, the MEID is stored under "imei1" and may be null;
        // otherwise only non-empty slot values are stored, so either key can be absent.
        if (TextUtils.isEmpty(imei1) && TextUtils.isEmpty(imei2)) {
            String meid = manager.getMeid();
            imeiInfos.put("imei1", meid);
        } else {
            if (!TextUtils.isEmpty(imei1)) {
                imeiInfos.put("imei1", imei1);
            }
            if (!TextUtils.isEmpty(imei2)) {
                imeiInfos.put("imei2", imei2);
            }
        }
        return imeiInfos;
    }

    /**
     * 获得UdId
     *
     * @param context 上下文
     * @return UdId的值
     */
    private static String getUdId(Context context) {
        String udId = null;
        try {
            // BuildEx is loaded by name so a missing class or getUDID method ends in the caught
            // exceptions and a null result.
            Class<?> buildEx = Class.forName("com.huawei.android.os.BuildEx");
            Method mtd = buildEx.getMethod("getUDID");
            Object udIdValue = mtd.invoke(null);
            // A non-String result, including null, leaves udId null.
            if (udIdValue instanceof String) {
                udId = (String) udIdValue;
            }
        } catch (ClassNotFoundException
                | IllegalAccessException
                | NoSuchMethodException
                | IllegalArgumentException
                | SecurityException
                | InvocationTargetException e) {
            LogUtil.e(TAG, "Failed to getUdId," + e.getMessage());
        }
        return udId;
    }

    private static String getTransform(Map map) {
        String imei = "";
        if (map == null || map.isEmpty()) {
            return imei;
        }
        String imei1 = (String) map.get("imei1");
        // Only values whose trimmed length is 15 are kept, but the untrimmed original is stored; a
        // 15-digit imei1 with a 14-digit imei2 yields just imei1, and two valid values yield
        // "imei1;imei2".
        if (!TextUtils.isEmpty(imei1) && imei1.trim().length() == 15) {
            imei = imei1;
        }
        String imei2 = (String) map.get("imei2");
        if (!TextUtils.isEmpty(imei2) && imei2.trim().length() == 15) {
            if (TextUtils.isEmpty(imei)) {
                imei = imei2;
            } else {
                imei = imei + ";" + imei2;
            }
        }
        return imei;
    }

    /**
     * 如果获取不到UDID，在APP通知开关关闭的情况下记录IMEI已上报
     *
     * @param context 上下文
     */
    public static void reportCloseSwitchEventForNoUdid(Context context) {
        String udidInfo = getUdId(context);
        // A device that returns a non-empty UDID never reaches the preference logic.
        if (!TextUtils.isEmpty(udidInfo)) {
            return;
        }
        LogUtil.i(TAG, "udId is null");
        // Once push_imei_reported has been set, every later call returns here without reading the
        // switch state.
        boolean imeiReported = SharedPrefsUtils.getBooleanPreference(context, "sp_push_notification",
                "push_imei_reported", false);
        if (imeiReported) {
            return;
        }
        LogUtil.i(TAG, "imei not reported, try to report when switch is close");
        SharedPreferences sp = context.getSharedPreferences("sp_push_notification", Context.MODE_PRIVATE);
        // A null preferences object or no stored switch state defers the decision, a stored true
        // needs nothing, and only a stored false sets push_imei_reported; the default true passed
        // to getBoolean is never used because contains was checked first.
        if (sp == null || !sp.contains("push_switch_state")) {
            LogUtil.i(TAG, "Not SP data found, report imei in outofbox view later");
        } else if (sp.getBoolean("push_switch_state", true)) {
            LogUtil.i(TAG, "switch state is open, not need to report imei");
        } else {
            LogUtil.i(TAG, "report close push switch event for emui8");
            SharedPrefsUtils.setBooleanPreference(context, "sp_push_notification",
                    "push_imei_reported", true);
            LogUtil.i(TAG, "push imei reported succeed");
        }
    }

    /**
     * 获取手机IMEI，当前固定返回空字符串
     *
     * @param context 上下文
     * @return 空字符串
     */
    public static String getIMEI(Context context) {
        return "";
    }
}
