/*
 * Callback for when a permission request is cancelled, with its request code.
 */
package com.huawei.mirror;

public interface PermissionActivityBase$GuideSettingPermissionCallback {
    void onPermissionsResultCancel(int requestCode);
}
