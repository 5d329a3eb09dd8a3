/*
 * Loads native libraries by name, first by absolute path from the app's native library directory
 * and then through the system library search path. init records that directory only when
 * lib<dmpBaseName>.so exists in it, and once recorded the directory is never replaced. load tries
 * tryLoad first and falls back to tryLoadLibrary. The static errorMessage holds the text of the
 * latest recorded failure, and callers can read or overwrite it.
 */
package com.huawei.loadlibrary;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.dmpbase.DmpLog;

import java.io.File;

public final class DmpLibLoader {
    private static final String TAG = "DmpLibLoader";
    /**
     * Directory ending in "/", or null until init finds the base library; while it is null,
     * tryLoad returns false without trying.
     */
    private static String mLibDir;
    private static String errorMessage = "";

    private static void setLibDir(String libDir) {
        mLibDir = libDir;
    }

    public static void init(Context context, String dmpBaseName) {
        DmpLog.dLogcat(TAG, "init");
        // After a directory has been recorded, later calls return at once, so the first successful
        // init decides the directory.
        if (mLibDir != null) {
            return;
        }
        if (context == null || TextUtils.isEmpty(dmpBaseName)) {
            DmpLog.eLogcat(TAG, "context or dmpBaseName is null.");
            return;
        }

        String appLibPath = context.getApplicationInfo().nativeLibraryDir;
        if (appLibPath == null) {
            DmpLog.iLogcat(TAG, "failed to get appLibPath");
            return;
        }
        DmpLog.iLogcat(TAG, "appLibPath is:" + appLibPath);
        // Example: dmpBaseName "foo" gives appLibPath + "/libfoo.so".
        String dmpSoPath = appLibPath + "/lib" + dmpBaseName + ".so";
        File dmpFile = new File(dmpSoPath);
        if (dmpFile.exists()) {
            // If the file is absent, mLibDir stays null, so a later init call can try again.
            setLibDir(appLibPath + "/");
            DmpLog.iLogcat(TAG, "dmpSoPath exists and soPath is " + dmpSoPath);
        }
    }

    /**
     * Returns true if either attempt loaded the library; if both fail, the fallback's message
     * overwrites the first one in errorMessage.
     */
    public static boolean load(String name) {
        if (tryLoad(name)) {
            return true;
        }
        return tryLoadLibrary(name);
    }

    private static boolean tryLoad(String name) {
        boolean ret = false;
        if (mLibDir != null) {
            // mLibDir already ends with "/", so name "bar" maps to <dir>libbar.so.
            String libFilePath = mLibDir + "lib" + name + ".so";
            try {
                File libFile = new File(libFilePath);
                // A missing file returns false without changing errorMessage.
                if (!libFile.exists()) {
                    DmpLog.wLogcat(TAG, "tryLoad, not found: " + libFilePath);
                    return ret;
                }
                DmpLog.iLogcat(TAG, "tryLoad try load " + libFilePath);
                System.load(libFilePath);
                DmpLog.iLogcat(TAG, "tryLoad load " + libFilePath + " OK");
                ret = true;
            } catch (UnsatisfiedLinkError e) {
                errorMessage = "tryLoad load " + libFilePath + " failed, Dmp_UnsatisfiedLinkError is "
                    + e.getMessage();
                DmpLog.eLogcat(TAG, errorMessage);
            } catch (SecurityException e) {
                errorMessage = "tryLoad load " + libFilePath + " failed, Dmp_SecurityException is " + e.getMessage();
                DmpLog.eLogcat(TAG, errorMessage);
            }
        }
        return ret;
    }

    private static boolean tryLoadLibrary(String name) {
        boolean ret = false;
        try {
            DmpLog.iLogcat(TAG, "tryLoadLibrary try load " + name);
            // System.loadLibrary adds the "lib" prefix and ".so" suffix itself and searches the
            // platform library paths.
            System.loadLibrary(name);
            DmpLog.iLogcat(TAG, "tryLoadLibrary load " + name + " OK");
            ret = true;
        } catch (UnsatisfiedLinkError e) {
            errorMessage = "tryLoadLibrary load " + name + " failed, Dmp_UnsatisfiedLinkError is " + e.getMessage();
            DmpLog.eLogcat(TAG, errorMessage);
        } catch (SecurityException e) {
            errorMessage = "tryLoadLibrary load " + name + " failed, Dmp_SecurityException is " + e.getMessage();
            DmpLog.eLogcat(TAG, errorMessage);
        }
        return ret;
    }

    /**
     * A later successful load does not clear this message, so it can describe an earlier failure.
     */
    public static String getLoadSoErrorMessage() {
        DmpLog.iLogcat(TAG, "getLoadSoErrorMessage: " + errorMessage);
        return errorMessage;
    }

    public static void setLoadSoErrorMessage(String error) {
        DmpLog.iLogcat(TAG, "setLoadSoErrorMessage: " + error);
        errorMessage = error;
    }
}
