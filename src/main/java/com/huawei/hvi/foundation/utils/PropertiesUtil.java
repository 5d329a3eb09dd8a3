/*
 * Wraps a java.util.Properties owned by each instance, either left empty or loaded once from a
 * stream at construction, and adds guarded reads and writes. Reads return "" for an empty key or a
 * missing entry rather than null, and writes ignore an empty key or value. clear() empties the
 * loaded entries so the instance can be refilled through setValue.
 */
package com.huawei.hvi.foundation.utils;

import com.huawei.hvi.foundation.utils.log.Log;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 读取properties配置文件
 *
 */
public class PropertiesUtil {
    private static final String TAG = "PropertiesUtil";

    /**
     * properties
     */
    private final Properties properties = new Properties();

    /**
     * 构造器，创建空配置
     */
    public PropertiesUtil() {
    }

    /**
     * 构造器，从输入流加载配置
     *
     * @param is file stream
     */
    public PropertiesUtil(InputStream is) {
        try {
            // A failed load is logged and not rethrown, so construction still succeeds. The stream
            // is not closed here, so it stays the caller's to close.
            properties.load(is);
        } catch (FileNotFoundException e) {
            Log.e(TAG, "File invalid!", e);
        } catch (IOException e) {
            Log.e(TAG, "IOException:", e);
        }
    }

    /**
     * 清空config内容
     */
    public void clear() {
        properties.clear();
    }

    /**
     * 是否含有key值
     *
     * @param key 键值
     * @return 是否成功
     */
    public boolean containsKey(String key) {
        if (StringUtils.isNotEmpty(key)) {
            return properties.containsKey(key);
        }
        return false;
    }

    /**
     * 通过key获取value
     *
     * @param key 键值
     * @return 失败返回""
     */
    public String getValue(String key) {
        // Checking containsKey first makes an empty key or a missing entry return "" instead of
        // null.
        if (containsKey(key)) {
            return properties.getProperty(key);
        } else {
            return "";
        }
    }

    /**
     * 设置key值
     *
     * @param key 键值
     * @param value instance value
     */
    public void setValue(String key, String value) {
        // An empty key or value is logged and ignored, so existing entries are never overwritten
        // with "".
        if (StringUtils.isEmpty(key) || StringUtils.isEmpty(value)) {
            Log.w(TAG, "setValue, params is empty, [key: " + key + " value: " + value + "]");
            return;
        }
        properties.setProperty(key, value);
    }
}
