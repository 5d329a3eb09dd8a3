package com.huawei.mirror.discover.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.CheckResult;

import java.util.Set;

/**
 * 本地存储工具类
 */
public class SharedPrefsUtils {
    private SharedPrefsUtils() {
    }

    /**
     * 获取String类型的默认的设置
     *
     * @param context 上下文对象
     * @param preferencesName 文件名,不能为空,否则有可能会造成崩溃
     * @param tag 标签
     * @param defaultValue 默认值
     * @return 从本地获取存储的string信息
     */
    public static String getStringPreference(Context context, String preferencesName, String tag,
        String defaultValue) {
        if (context == null) {
            return defaultValue;
        }
        // Opens the file in MODE_PRIVATE. A null or missing key returns defaultValue, and so does
        // a null context.
        SharedPreferences preferences = context.getSharedPreferences(preferencesName,
            Activity.MODE_PRIVATE);
        return preferences != null ? preferences.getString(tag, defaultValue) : defaultValue;
    }

    /**
     * 设置String类型的默认的设置
     *
     * @param context 上下文对象
     * @param preferencesName 文件名,不能为空,否则有可能会造成崩溃
     * @param tag 标签,不能为空,否则返回设置失败
     * @param value 值
     * @return 返回true代表设置成功,否则返回false
     */
    public static boolean setStringPreference(Context context, String preferencesName, String tag,
        String value) {
        if (context == null) {
            return false;
        }
        SharedPreferences preferences = context.getSharedPreferences(preferencesName,
            Activity.MODE_PRIVATE);
        // An empty tag is refused before anything is written. A null value passed to putString
        // removes the key.
        if (preferences == null || TextUtils.isEmpty(tag)) {
            return false;
        }
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(tag, value);
        // commit() writes synchronously on the calling thread and returns whether the write
        // reached disk, so avoid calling this from the UI thread for large files.
        return editor.commit();
    }

    /**
     * 获取Float类型的默认的设置
     *
     * @param context 上下文对象
     * @param preferencesName 文件名,不能为空,否则有可能会造成崩溃
     * @param tag 标签
     * @param defaultValue 默认值
     * @return 返回float类型的信息
     */
    public static float getFloatPreference(Context context, String preferencesName, String tag,
        float defaultValue) {
        if (context == null) {
            return defaultValue;
        }
        SharedPreferences preferences = context.getSharedPreferences(preferencesName,
            Activity.MODE_PRIVATE);
        // Throws ClassCastException if the stored value under tag is not a float; the same applies
        // to the other typed getters.
        return preferences != null ? preferences.getFloat(tag, defaultValue) : defaultValue;
    }

    /**
     * 设置Float类型的默认的设置
     *
     * @param context 上下文对象
     * @param preferencesName 文件名,不能为空,否则有可能会造成崩溃
     * @param tag 标签
     * @param value 值
     * @return 返回true代表操作写入成功,否则返回false
     */
    public static boolean setFloatPreference(Context context, String preferencesName, String tag,
        float value) {
        if (context == null) {
            return false;
        }
        SharedPreferences preferences = context.getSharedPreferences(preferencesName,
            Activity.MODE_PRIVATE);
        // Unlike setStringPreference, the tag is not checked here and is passed straight to the
        // editor.
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putFloat(tag, value);
            return editor.commit();
        }
        return false;
    }

    /**
     * 获取Long类型的默认的设置
     *
     * @param context 上下文对象
     * @param preferencesName 文件名,不能为空,否则有可能会造成崩溃
     * @param tag 标签
     * @param defaultValue 默认值
     * @return 从本地获得的long信息
     */
    public static long getLongPreference(Context context, String preferencesName, String tag,
        long defaultValue) {
        if (context == null) {
            return defaultValue;
        }
        SharedPreferences preferences = context.getSharedPreferences(preferencesName,
            Activity.MODE_PRIVATE);
        return preferences != null ? preferences.getLong(tag, defaultValue) : defaultValue;
    }

    /**
     * 设置Long类型的默认的设置
     *
     * @param context 上下文对象
     * @param preferencesName 文件名,不能为空,否则有可能会造成崩溃
     * @param tag 标签
     * @param value 值
     * @return 返回true代表操作写入成功,否则返回false
     */
    public static boolean setLongPreference(Context context, String preferencesName, String tag,
        long value) {
        if (context == null) {
            return false;
        }
        SharedPreferences preferences = context.getSharedPreferences(preferencesName,
            Activity.MODE_PRIVATE);
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putLong(tag, value);
            return editor.commit();
        }
        return false;
    }

    /**
     * 获取Integer类型的默认的设置
     *
     * @param context 上下文对象
     * @param preferencesName 文件名,不能为空,否则有可能会造成崩溃
     * @param tag 标签
     * @param defaultValue 默认值
     * @return 从本地获得的integer信息
     */
    public static int getIntegerPreference(Context context, String preferencesName, String tag,
        int defaultValue) {
        if (context == null) {
            return defaultValue;
        }
        SharedPreferences preferences = context.getSharedPreferences(preferencesName,
            Activity.MODE_PRIVATE);
        return preferences != null ? preferences.getInt(tag, defaultValue) : defaultValue;
    }

    /**
     * 设置Integer类型的默认的设置
     *
     * @param context 上下文对象
     * @param preferencesName 文件名,不能为空,否则有可能会造成崩溃
     * @param tag 标签
     * @param value 值
     * @return 返回true代表操作写入成功,否则返回false
     */
    public static boolean setIntegerPreference(Context context, String preferencesName, String tag,
        int value) {
        if (context == null) {
            return false;
        }
        SharedPreferences preferences = context.getSharedPreferences(preferencesName,
            Activity.MODE_PRIVATE);
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt(tag, value);
            return editor.commit();
        }
        return false;
    }

    /**
     * 一定返回结果
     *
     * @param context 上下文对象
     * @param preferencesName 文件名
     * @param tag 标签
     * @param value 值
     * @return 保存结果
     */
    @CheckResult
    public static boolean setIntegerPreferenceImmediate(Context context, String preferencesName,
        String tag, int value) {
        if (context == null) {
            return false;
        }
        SharedPreferences preferences = context.getSharedPreferences(preferencesName,
            Activity.MODE_PRIVATE);
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt(tag, value);
            return editor.commit();
        }
        return false;
    }

    /**
     * 获取Boolean类型的默认的设置
     *
     * @param context 上下文对象
     * @param preferencesName 文件名,不能为空,否则有可能会造成崩溃
     * @param tag 标签
     * @param defaultValue 默认值
     * @return 从本地获得的boolean信息
     */
    public static boolean getBooleanPreference(Context context, String preferencesName, String tag,
        boolean defaultValue) {
        if (context == null) {
            return defaultValue;
        }
        SharedPreferences preferences = context.getSharedPreferences(preferencesName,
            Activity.MODE_PRIVATE);
        return preferences != null ? preferences.getBoolean(tag, defaultValue) : defaultValue;
    }

    /**
     * 设置Boolean类型的设置,在保存结束后需要根据返回值决定后续的操作
     *
     * @param context 上下文对象
     * @param preferencesName 文件名,不能为空,否则有可能会造成崩溃
     * @param tag 标签
     * @param value 值
     * @return 设置返回值，true为成功，否则反之
     */
    @CheckResult
    public static boolean setBooleanPreferenceImmediate(Context context, String preferencesName,
        String tag, boolean value) {
        if (context == null) {
            return false;
        }
        SharedPreferences preferences = context.getSharedPreferences(preferencesName,
            Activity.MODE_PRIVATE);
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(tag, value);
            return editor.commit();
        }
        return false;
    }

    /**
     * 设置Boolean类型的默认的设置
     *
     * @param context 上下文对象
     * @param preferencesName 文件名,不能为空,否则有可能会造成崩溃
     * @param tag 标签
     * @param value 值
     * @return 返回true代表操作写入成功,否则返回false
     */
    public static boolean setBooleanPreference(Context context, String preferencesName, String tag,
        boolean value) {
        if (context == null) {
            return false;
        }
        SharedPreferences preferences = context.getSharedPreferences(preferencesName,
            Activity.MODE_PRIVATE);
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(tag, value);
            return editor.commit();
        }
        return false;
    }

    /**
     * 获取set类型的默认的设置
     *
     * @param context 上下文对象
     * @param preferencesName 文件名,不能为空,否则有可能会造成崩溃
     * @param tag 标签
     * @param defaultValue 默认值
     * @return 从本地获得的Set信息
     */
    public static Set<String> getStringSetPreference(Context context, String preferencesName,
        String tag, Set<String> defaultValue) {
        if (context == null) {
            return defaultValue;
        }
        SharedPreferences preferences = context.getSharedPreferences(preferencesName,
            Activity.MODE_PRIVATE);
        // The returned set must not be modified, since SharedPreferences does not guarantee it is
        // a copy.
        return preferences != null ? preferences.getStringSet(tag, defaultValue) : defaultValue;
    }

    /**
     * 设置Set类型的默认的设置
     *
     * @param context 上下文对象
     * @param preferencesName 文件名,不能为空,否则有可能会造成崩溃
     * @param tag 标签
     * @param value 值
     * @return 返回true代表操作写入成功,否则返回false
     */
    public static boolean setStringSetPreference(Context context, String preferencesName,
        String tag, Set<String> value) {
        if (context == null) {
            return false;
        }
        SharedPreferences preferences = context.getSharedPreferences(preferencesName,
            Activity.MODE_PRIVATE);
        if (preferences == null || TextUtils.isEmpty(tag)) {
            return false;
        }
        // Both calls use the same editor. apply() writes the removal asynchronously, then
        // putStringSet and commit() write the new set synchronously.
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(tag).apply();
        editor.putStringSet(tag, value);
        return editor.commit();
    }

    /**
     * 判断是否包含某个KEY
     *
     * @param context 上下文对象
     * @param filename 文件名,不能为空,否则有可能会返回false
     * @param key 查找的key名
     * @return boolean 如果存在返回true, 不存在返回false
     */
    public static boolean hasPreferenceKey(Context context, String filename, String key) {
        // Unlike the other methods, there is no null check on context.
        SharedPreferences preferences = context.getSharedPreferences(filename,
            Context.MODE_PRIVATE);
        // An empty key returns false without reading the file.
        if (preferences == null || TextUtils.isEmpty(key)) {
            return false;
        }
        return preferences.contains(key);
    }

    /**
     * 清除对应的preference文件里面的所有设置
     *
     * @param context 上下文对象
     * @param preferencesName 文件名
     * @return 返回true代表清除成功,否则返回false
     */
    public static boolean clearPreference(Context context, String preferencesName) {
        if (context == null) {
            return false;
        }
        SharedPreferences preferences = context.getSharedPreferences(preferencesName,
            Activity.MODE_PRIVATE);
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.clear();
            return editor.commit();
        }
        return false;
    }

    /**
     * 移除某一个KEY
     *
     * @param context 上下文对象
     * @param preferencesName 文件名
     * @param key 需要被移除的KEY,不能为空,否则返回清除失败
     * @return 返回true代表移除成功,否则返回false
     */
    public static boolean removePreferenceKey(Context context, String preferencesName, String key) {
        // An empty key is refused before the file is opened.
        if (context == null || TextUtils.isEmpty(key)) {
            return false;
        }
        SharedPreferences preferences = context.getSharedPreferences(preferencesName,
            Activity.MODE_PRIVATE);
        if (preferences == null) {
            return false;
        }
        SharedPreferences.Editor editor = preferences.edit();
        // The removal is applied asynchronously first; commit() then returns whether the final
        // write succeeded.
        editor.remove(key).apply();
        return editor.commit();
    }

    /**
     * 判断sp里面是否保存过这个key的值
     *
     * @param context 上下文
     * @param spName sp文件名字
     * @param key 某个key
     * @return 是否包含这个key的值
     */
    public static boolean hasKey(Context context, String spName, String key) {
        // A null context is not checked here. A null key is passed straight to contains().
        SharedPreferences preferences = context.getSharedPreferences(spName, Activity.MODE_PRIVATE);
        if (preferences != null) {
            return preferences.contains(key);
        }
        return false;
    }

    /**
     * 获取某个sp的保存的条数
     *
     * @param context 上下文
     * @param spName sp文件名字
     * @return 该sp文件保存的条数
     */
    public static int getKeyCount(Context context, String spName) {
        SharedPreferences preferences = context.getSharedPreferences(spName, Activity.MODE_PRIVATE);
        // Counts every entry in the file with getAll(), which copies the whole map.
        return preferences != null ? preferences.getAll().size() : 0;
    }
}
