package com.huawei.hvi.ability.component.install;

/**
 * 监听应用安装状态
 */
public interface InstallListener {

    /**
     * 安装成功回调
     */
    void onInstallSuccess();
    /**
     * 安装失败回调
     *
     * @param errorCode errorCode
     */
    void onInstallFailed(int errorCode);
}
