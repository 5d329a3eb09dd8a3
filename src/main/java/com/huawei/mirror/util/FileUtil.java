package com.huawei.mirror.util;

import android.util.Log;

import java.io.Closeable;
import java.io.File;

/**
 * File Util
 *
 */
public class FileUtil {
    private static final String TAG = "FileUtil";

    private FileUtil() {

    }

    /**
     * Closes the given Closeable object with exception handled.
     *
     * @param closeable closeable object
     */
    public static void closeSilently(Closeable closeable) {
        // A null closeable is ignored.
        if (closeable == null) {
            return;
        }
        // Throwable is caught so that no close failure ever reaches the caller; it is only logged.
        try {
            closeable.close();
        } catch (Throwable t) {
            Log.e(TAG, "closeSilently got exception:" + Util.getExceptionMessage(t));
        }
    }

    /**
     * is Avaliable Directory
     * @param path directory path
     * @return boolean
     */
    public static boolean isAvailableDirectory(String path) {
        if (Util.isEmptyString(path)) {
            return false;
        }
        File file = new File(path);
        if (!file.exists()) {
            // Creates any missing parent directories. The result is re-checked below because
            // mkdirs can fail.
            boolean make = file.mkdirs();
            Log.d(TAG, "make dirs success = " + make);
        }
        // True only for an existing directory that can be written.
        return (file.isDirectory() && file.canWrite());
    }

    /**
     * delete File
     * @param filePath filePath
     */
    public static void deleteFile(String filePath) {
        if (Util.isEmptyString(filePath)) {
            return;
        }
        File file = new File(filePath);
        // The file is removed immediately.
        boolean deleted = file.delete();
        Log.d(TAG, "delete file success = " + deleted);
    }
}
