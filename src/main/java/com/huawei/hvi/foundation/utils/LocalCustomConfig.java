package com.huawei.hvi.foundation.utils;

import com.huawei.hvi.ability.util.CloseUtils;
import android.content.Context;

import com.huawei.hvi.foundation.utils.log.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Local customization configuration items
 *
 */
@Deprecated
public class LocalCustomConfig {
    private static final String TAG = "LocalCustomConfig";
    private static final String HIMOVIE_PROPERTIES = "himovie.properties";

    /**
     * The instance holds no state of its own; every instance method reads the static CONFIGS.
     */
    private static final LocalCustomConfig INSTANCE = new LocalCustomConfig();

    private static final Properties CONFIGS = new Properties();

    static {
        // Loading local configuration is no longer supported
        Log.w(TAG, "loadLocalConfigs, not support!");
    }

    private static void loadConfigFile() {
        Log.i(TAG, "loadConfigFile, load start");
        InputStream inputStream = null;
        FileInputStream fileInputStream = null;
        try {
            final Context context = AppContext.getContext();
            // Prefer the external files directory, fall back to assets
            File configFile = new File(context.getExternalFilesDir(""), HIMOVIE_PROPERTIES);
            if (configFile.exists()) {
                fileInputStream = new FileInputStream(configFile);
                CONFIGS.load(fileInputStream);
                Log.i(TAG, "loadConfigFile, load from ExternalFilesDir");
            } else {
                inputStream = context.getAssets().open(HIMOVIE_PROPERTIES);
                CONFIGS.load(inputStream);
                Log.i(TAG, "loadConfigFile, load from assets");
            }
        } catch (IOException ex) {
            Log.e(TAG, "loadConfigFile error", ex);
        } finally {
            CloseUtils.close(fileInputStream);
            CloseUtils.close(inputStream);
        }
        Log.i(TAG, "loadConfigFile, load end");
    }

    private LocalCustomConfig() {
    }

    /**
     * Returns the shared static Properties itself, so any change a caller makes is seen by every
     * other user of this class.
     */
    public static Properties getConfigs() {
        return CONFIGS;
    }

    /**
     * return a singleton
     *
     * @return LocalCustomConfig
     */
    public static LocalCustomConfig getInstance() {
        return INSTANCE;
    }

    /**
     * To determine whether it contains a key
     *
     * @param key key value
     * @return return true if contains
     */
    public boolean containsKey(String key) {
        // The emptiness check runs first, so a null or empty key returns false without reaching
        // the Hashtable lookup, which would throw on a null key.
        return StringUtils.isNotEmpty(key) && CONFIGS.containsKey(key);
    }

    /**
     * get value by key
     *
     * @param key key
     * @return return the value
     */
    public String getConfig(String key) {
        // Returns null both for a null or empty key and for a key that is absent, so callers
        // cannot tell these cases apart.
        return containsKey(key) ? CONFIGS.getProperty(key) : null;
    }
}
