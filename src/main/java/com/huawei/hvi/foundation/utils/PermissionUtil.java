/*
 * Reports whether a runtime permission is granted to the app context. isMNC always returns true,
 * so checkPermission always reaches the check: a null or empty name gives false, and otherwise the
 * result of checkSelfPermission decides.
 */
package com.huawei.hvi.foundation.utils;

import android.annotation.TargetApi;
import android.content.pm.PackageManager;
import android.text.TextUtils;

/**
 * 6.0 权限工具类 适配的api版本最低为23
 */
@Deprecated
@TargetApi(23)
public final class PermissionUtil {
    private PermissionUtil() {

    }

    /**
     * 判断权限是否已经获得授权
     * @param permission 权限名
     * @return 是否已授权
     */
    public static boolean checkPermission(String permission) {
        if (!isMNC()) {
            return true;
        }
        // 权限不能为null
        if (TextUtils.isEmpty(permission)) {
            return false;
        }

        return AppContext.getContext().checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 是否按运行时权限处理，始终返回true
     */
    public static boolean isMNC() {
        return true;
    }
}
