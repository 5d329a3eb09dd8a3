/*
 * Reads and writes single keys of a setting.properties file in the app's files directory, which is
 * obtained through FileUtil.createFile before each access.
 */
package com.huawei.wisevideo.util.common;

import android.content.Context;

import com.huawei.wisevideo.util.log.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

public class PropertiesUtil {
    private static final String TAG = "PropertiesUtil";

    /**
     * Returns null when context is null, the key is absent or reading fails; the input stream is
     * closed on every path.
     */
    public static String getProperties(Context context, String param) {
        FileInputStream in = null;
        String value = null;
        try {
            Properties properties = new Properties();
            if (context != null) {
                String filePath = context.getFilesDir().getCanonicalPath() + "/setting.properties";
                File file = FileUtil.createFile(filePath);
                in = new FileInputStream(file);
                properties.load(in);
                value = properties.getProperty(param);
                if (value == null) {
                    return null;
                }
            }
        } catch (IOException e) {
            Logger.e(TAG, "getProperties e:" + e.getMessage());
        } catch (Exception e) {
            Logger.e(TAG, "getProperties:" + e.getMessage());
        } finally {
            CloseUtils.close(in);
        }
        return value;
    }

    /**
     * Loads every entry, sets one key and stores all entries back, so other keys are kept. The
     * output stream is opened only after loading, since opening it empties the file. A null
     * context does nothing and errors are only logged.
     */
    public static void setProperties(Context context, String param, String value) {
        FileInputStream in = null;
        FileOutputStream out = null;
        try {
            Properties properties = new Properties();
            if (context != null) {
                String filePath = context.getFilesDir().getCanonicalPath() + "/setting.properties";
                File file = FileUtil.createFile(filePath);
                in = new FileInputStream(file);
                properties.load(in);
                out = new FileOutputStream(filePath);
                properties.setProperty(param, value);
                properties.store(out, null);
            }
        } catch (IOException e) {
            Logger.e(TAG, "setProperties e:" + e.getMessage());
        } catch (Exception e) {
            Logger.e(TAG, "setProperties:" + e.getMessage());
        } finally {
            CloseUtils.close(in);
            CloseUtils.close(out);
        }
    }
}
