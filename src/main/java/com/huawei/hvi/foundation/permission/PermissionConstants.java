/*
 * Request codes that tell the runtime permission request apart from the return from app settings.
 */
package com.huawei.hvi.foundation.permission;

interface PermissionConstants {
    /**
     * 请求码
     */
    int REQUEST_CODE = 1;
    /**
     * 跳转到设置
     */
    int FORWARD_TO_SETTINGS = 2;
}
