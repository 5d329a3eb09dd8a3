/*
 * Checks whether the app holds a runtime permission, using isMNC to treat every permission as
 * granted on releases before Android M, where permissions are granted at install time.
 */
package com.huawei.hvi.ability.util;

import com.huawei.hvi.foundation.utils.AppContext;
import android.annotation.TargetApi;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

/**
 * 权限检测工具类
 *
 */
@TargetApi(23)
public final class PermissionUtil {
    private PermissionUtil() {
    }

    /**
     * 权限是否允许可用
     *
     * @param permission 需要判定的权限
     * @return true: 权限允许, false:权限不允许;
     */
    public static boolean checkPermission(String permission) {
        if (!isMNC()) {
            return true;
        }

        if (TextUtils.isEmpty(permission)) {
            return false;
        }

        boolean result;
        int state = AppContext.getContext().checkSelfPermission(permission);
        // Any state other than PERMISSION_GRANTED, such as PERMISSION_DENIED, maps to false.
        switch (state) {
            case PackageManager.PERMISSION_GRANTED:
                result = true; // 已经授权
                break;
            default:
                result = false; // 没有授权
                break;
        }

        return result;
    }

    /**
     * 是否支持M或者M以上版本
     *
     * @return 布尔值,在M或者M以上时候为true
     */
    public static boolean isMNC() {
        int currentVersion = Build.VERSION.SDK_INT;

        // M is API level 23, matching the class's TargetApi annotation.
        if (currentVersion >= Build.VERSION_CODES.M) {
            return true;
        }
        return false;
    }
}
