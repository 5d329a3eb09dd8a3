package com.huawei.ai.util;

/**
 * 权限管理回调
 *
 */
public interface OnPermissionManagerCallBack {
    /**
     * 所有权限已授予
     */
    void onAllGrant();

    /**
     * 权限被设置为禁止再次询问
     *
     * @param requestCode 请求码
     */
    void onNeverAskAgain(int requestCode);
}
