/*
 * Callback contract whose one no-argument method signals successful shortcut creation.
 */
package com.huawei.commonlib.listener;

/**
 * 创建快捷方式 callback
 */
public interface CreateShortcutCallBack {
    void onCreateSuccess();
}
