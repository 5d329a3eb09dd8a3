package com.huawei.hvi.ability.util;

import com.huawei.hvi.ability.component.log.Logger;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Configuration Read / Write
 *
 */
public class Configuration {
    private static final String TAG = "<Configuration>";

    /**
     * Keys are only ever set or read; a failed load leaves this empty rather than null.
     */
    private Properties propertie;

    /**
     * Configuration
     */
    public Configuration() {
        propertie = new Properties();
    }

    /**
     * Configuration
     *
     * @param inputstream inputstream
     */
    public Configuration(InputStream inputstream) {
        propertie = new Properties();
        try {
            // A null stream makes Properties.load throw NullPointerException, which is not caught
            // here.
            propertie.load(inputstream);
        } catch (FileNotFoundException e) {
            Logger.e(TAG, "File invalid!");
        } catch (IOException e) {
            Logger.e(TAG, "IOException:", e);
        }
    }

    /**
     * get Property properties
     *
     * @param key key
     * @return String
     */
    public String getValue(String key) {
        // A missing key yields "" so callers never see null from this method.
        if (propertie.containsKey(key)) {
            return propertie.getProperty(key);
        } else {
            return "";
        }
    }

    /**
     * Clear Property properties
     */
    public void clear() {
        propertie.clear();
    }

    /**
     * Set properties
     *
     * @param key   key
     * @param value string
     */
    public void setValue(String key, String value) {
        // Properties.setProperty rejects null keys and values with NullPointerException.
        propertie.setProperty(key, value);
    }
}
