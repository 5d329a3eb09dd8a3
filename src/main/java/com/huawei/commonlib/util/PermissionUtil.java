/*
 * Checks whether a runtime permission is granted. It reports true on versions below API 23, where
 * permissions are granted at install time.
 */
package com.huawei.commonlib.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.core.content.ContextCompat;

/**
 * 权限工具类
 */
public class PermissionUtil {
    private static final String TAG = "PermissionUtil";

    private PermissionUtil() {
    }

    /**
     * 检查动态权限
     *
     * @return true 权限是否通过
     */
    public static boolean hasPermission(Context context, String permission) {
        // Reads as: the running version is older than API 23, so no runtime check is needed.
        if (Build.VERSION_CODES.M > Build.VERSION.SDK_INT) {
            Log.i(TAG, "hasPermission android version < 23, return : " + Build.VERSION.SDK_INT);
            return true;
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
