/*
 * Callback contract with one no-argument method announcing a shortcut-permission result.
 */
package com.huawei.commonlib.listener;

public interface ShortcutPermissionListener {
    void onShortcutPermissionResult();
}
