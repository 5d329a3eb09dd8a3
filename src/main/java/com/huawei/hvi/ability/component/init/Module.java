/*
 * Lists the modules, pairing each constant with a fixed meta key string that getMetaKey returns.
 * Declaration order sets ordinal() and the order of values().
 */
package com.huawei.hvi.ability.component.init;

/**
 * Hi模块枚举
 *
 */
public enum Module {
    /**
     * android基础模块，适用于task、timer、sp相关操作
     */
    Base_Core("hviBaseCoreVersion"),

    /**
     * android底层统计模块
     */
    Base_Stats("hviBaseStatsVersion"),

    /**
     * 帐号模块
     */
    Logic_Account("hviLogicAccountVersion"),

    /**
     * 点击流模块
     */
    Logic_Behavior("hviLogicBehaviorVersion"),

    /**
     * 播放模块
     */
    Logic_Player("hviLogicPlayerVersion"),

    /**
     * 内容导航模块
     */
    Logic_Content("hviLogicContentVersion"),

    /**
     * 基础框架
     */
    Logic_Framework("hviLogicFrameworkVersion"),

    /**
     * 业务中心
     */
    Logic_Payment("hviLogicPaymentVersion"),

    /**
     * 第一级业务统计模块
     */
    Logic_Stats("hviLogicStatsVersion"),

    /**
     * 基础网络请求
     */
    Request_CORE("hviRequestCoreVersion"),

    /**
     * 网络请求扩展
     */
    Request_Extend("hviRequestExtendVersion"),

    /**
     * 插件加载模块
     */
    Base_SdkLoad("hviBaseSdkLoadVersion"),

    /**
     * 插件下载模块
     */
    Base_SdkDown("hviBaseSdkDownVersion"),

    /**
     * 插件加载实现
     */
    Logic_SdkDownAndLoad("hviLogicSdkDownAndLoadVersion");

    /**
     * 模块版本号对应的meta key
     */
    private String metaKey;

    /**
     * Each constant's key is supplied here once, when the enum class initializes. No shown code
     * reassigns it afterwards.
     */
    Module(String metaKey) {
        this.metaKey = metaKey;
    }

    /**
     * Returns the key given at declaration. For example, Logic_Player yields
     * "hviLogicPlayerVersion".
     */
    public String getMetaKey() {
        return metaKey;
    }
}
