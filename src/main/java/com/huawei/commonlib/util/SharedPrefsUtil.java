package com.huawei.commonlib.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;

/**
 * sharedPreferences读写操作工具类
 */
public class SharedPrefsUtil {
    private SharedPrefsUtil() {
    }

    private static SharedPreferences getSharedPref(Context context, String name) {
        // A name maps to a private preferences file, created when first used.
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * 获取boolean类型的配置项值
     *
     * @param context 上下文
     * @param name 文件名
     * @param key 键
     * @param defaultVal 默认值
     * @return 布尔类型值
     */
    public static boolean getBooleanPreference(@NonNull Context context, String name, String key, boolean defaultVal) {
        SharedPreferences getData = getSharedPref(context, name);
        // context.getSharedPreferences does not return null for a valid context, so the null
        // branch is defensive.
        return getData != null ? getData.getBoolean(key, defaultVal) : defaultVal;
    }

    /**
     * 保存数据到存储
     *
     * @param context 上下文
     * @param name 文件名
     * @param key 键
     * @param val 布尔类型值
     * @return 是否执行成功
     */
    public static boolean setBooleanPreference(@NonNull Context context, String name, String key, boolean val) {
        SharedPreferences getData = getSharedPref(context, name);
        // Refuses an empty or null key and returns false without writing anything.
        if (getData == null || TextUtils.isEmpty(key)) {
            return false;
        }
        SharedPreferences.Editor edit = getData.edit();
        edit.putBoolean(key, val);
        // commit writes synchronously and reports success, so calling this on the main thread
        // blocks on disk I/O.
        return edit.commit();
    }

    /**
     * 获取String类型的配置项值
     *
     * @param context 上下文
     * @param name 文件名
     * @param key 键
     * @param defaultVal 字符串类型默认值
     * @return 字符串值
     */
    public static String getStringPreference(@NonNull Context context, String name, String key, String defaultVal) {
        SharedPreferences getData = getSharedPref(context, name);
        return getData != null ? getData.getString(key, defaultVal) : defaultVal;
    }

    /**
     * 保存数据到存储
     *
     * @param context 上下文
     * @param name 文件名
     * @param key 键
     * @param val 字符串类型值
     * @return 是否执行成功
     */
    public static boolean setStringPreference(@NonNull Context context, String name, String key, String val) {
        SharedPreferences getData = getSharedPref(context, name);
        if (getData == null || TextUtils.isEmpty(key)) {
            return false;
        }
        SharedPreferences.Editor edit = getData.edit();
        // A null val removes the key, following the SharedPreferences.Editor contract.
        edit.putString(key, val);
        return edit.commit();
    }
}
