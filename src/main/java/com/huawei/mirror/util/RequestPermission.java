package com.huawei.mirror.util;

/**
 * Request Permission interface
 *
 */
public interface RequestPermission {
    /**
     * 获取是否需要显示用户授权对话框
     *
     * @param permissionName 权限名称
     * @return 是否需要显示对话框
     */
    boolean shouldShowRequestPermission(String permissionName);
}
