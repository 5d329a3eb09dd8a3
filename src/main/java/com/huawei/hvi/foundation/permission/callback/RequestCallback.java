/*
 * Receives a request's outcome: whether every permission was granted, plus the granted and denied
 * lists.
 */
package com.huawei.hvi.foundation.permission.callback;

import java.util.List;

/**
 * 请求结果回调
 *
 */
@SuppressWarnings("all")
public interface RequestCallback {
    void onResult(boolean isAllGranted, List<String> grantedPermissions,
            List<String> deniedPermissions);
}
