/*
 * Holds one shared Properties set, filled from asset files by loadAssets and read by key through
 * getProperty. Loading adds to what is there: each file's keys join those already present and
 * replace equal keys, so the order of loadAssets calls decides which value wins.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hvi.foundation.log.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 资源文件管理类
 */
public class ConfigManager {
    /**
     * TAG
     */
    private static final String TAG = "CommonPropertiesUtil";

    public static final ConfigManager INSTANCE = new ConfigManager();

    /**
     * properties
     */
    public Properties properties = new Properties();

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    /**
     * 根据key获取属性值
     *
     * @param key key
     * @return String
     */
    public String getProperty(String key) {
        if (null == properties) {
            return "";
        }
        String value = properties.getProperty(key);
        // Missing keys and keys with empty values both come back as an empty string, never null,
        // so callers cannot tell them apart.
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        return value;
    }

    /**
     * Assets下文件路径（包括文件名）
     *
     * @param context  context
     * @param filePath filePath
     */
    public void loadAssets(Context context, String filePath) {
        if (TextUtils.isEmpty(filePath) || null == context) {
            Logger.e(TAG, "context or file is null.");
            return;
        }
        try {
            final InputStream in = context.getAssets().open(filePath);
            properties.load(in);
            Logger.i(TAG, "load properties(" + filePath + ") success.");
        } catch (IOException e) {
            // A missing asset or read error is only logged; keys from files loaded earlier remain.
            Logger.e(TAG, "load properties(" + filePath + ") error,", e);
        }
    }
}
