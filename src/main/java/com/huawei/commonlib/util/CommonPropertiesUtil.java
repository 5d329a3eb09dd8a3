/*
 * Loads a properties file from the app's assets into one shared instance and serves string lookups
 * from it. init must run before getValue. Before that, or when a key is missing or its value is
 * empty, getValue returns an empty string rather than null.
 */
package com.huawei.commonlib.util;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 配置文件工具类
 */
public class CommonPropertiesUtil {
    private static final String TAG = "CommonPropertiesUtil";

    private static final CommonPropertiesUtil PROPERTIES_MANAGER = new CommonPropertiesUtil();

    private Properties mProperties;

    public static CommonPropertiesUtil getInstance() {
        return PROPERTIES_MANAGER;
    }

    /**
     * init
     *
     * @param context 上下文
     * @param file 文件
     */
    public void init(Context context, String file) {
        if (!TextUtils.isEmpty(file) && context != null) {
            // A new Properties replaces any earlier one before loading, so if opening the file
            // fails, lookups no longer see the values from an earlier successful init.
            mProperties = new Properties();
            try {
                InputStream inputStream = context.getAssets().open(file);
                mProperties.load(inputStream);
                LogUtil.i(TAG, "load properties(" + file + ") success.");
            } catch (IOException e) {
                LogUtil.w(TAG, "load properties(" + file + ") error,", e);
            }
        } else {
            LogUtil.e(TAG, "context or file is null.");
        }
    }

    /**
     * getValue
     *
     * @param key 键
     * @return 返回值
     */
    public String getValue(String key) {
        if (mProperties == null) {
            return "";
        }
        String property = mProperties.getProperty(key);
        if (TextUtils.isEmpty(property)) {
            return "";
        }
        return property;
    }
}
