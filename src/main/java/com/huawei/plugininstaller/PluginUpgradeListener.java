package com.huawei.plugininstaller;

/**
 * 插件升级回调监听接口
 */
public interface PluginUpgradeListener {

    /**
     * 插件升级出错回调
     *
     * @param errorFrom 标识升级过程异常位置
     * @param errorMessage 错误描述
     * @param isFirst 标识是否第一次升级
     */
    void pluginUpgradeFail(int errorFrom, String errorMessage, boolean isFirst);

}
