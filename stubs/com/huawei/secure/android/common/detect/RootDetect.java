// Stand-in for the secure-android SDK's root check: looks for test-keys builds and su binaries.
package com.huawei.secure.android.common.detect;

import android.os.Build;

import java.io.File;

public final class RootDetect {
    private static final String[] SU_PATHS = {
        "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su", "/data/local/xbin/su",
        "/data/local/bin/su", "/data/local/su", "/su/bin/su"
    };

    private RootDetect() {
    }

    public static boolean isRoot() {
        String tags = Build.TAGS;
        if (tags != null && tags.contains("test-keys")) {
            return true;
        }
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
