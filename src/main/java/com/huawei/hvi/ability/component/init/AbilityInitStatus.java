/*
 * Records which SDK modules have finished initializing, with one boolean per module. HVIAbilitySDK
 * keeps a single static instance, calls the matching trigger method after each module's setup call
 * returns, and reads the flags through the is...Init methods. Every flag starts false, and the
 * class only ever sets flags to true, so nothing here resets a module.
 */
package com.huawei.hvi.ability.component.init;

/**
 * 各个初始化开关状态类
 */
public class AbilityInitStatus {

    private boolean isContextInit;

    private boolean isNetworkInit;

    private boolean isLoggerInit;

    private boolean isThirdLoggerInit;

    private boolean isAESEncrypterInit;

    /**
     * Read by isDBConfInit and set by triggerDBConfInit, whose names differ from the field's name.
     */
    private boolean isDBInit;

    private boolean isRestClientInit;

    /**
     * 触发Context模块初始化时的启动方法
     */
    public void triggerContextInit() {
        // Only sets the flag; the caller does the actual setup work before calling this.
        this.isContextInit = true;
    }

    /**
     * 获取Context模块是否初始化完成
     */
    public boolean isContextInit() {
        return isContextInit;
    }


    /**
     * 触发Network模块初始化时的启动方法
     */
    public void triggerNetworkInit() {
        this.isNetworkInit = true;
    }

    /**
     * 获取Network模块是否初始化完成
     */
    public boolean isNetworkInit() {
        return isNetworkInit;
    }


    /**
     * 触发Logger模块初始化时的启动方法
     */
    public void triggerLoggerInit() {
        this.isLoggerInit = true;
    }

    /**
     * 获取Logger模块是否初始化完成
     */
    public boolean isLoggerInit() {
        return isLoggerInit;
    }

    /**
     * 触发第三方日志初始化时的启动方法
     */
    public void triggerThirdLoggerInit() {
        this.isThirdLoggerInit = true;
    }

    /**
     * 获取第三方日志模块是否初始化完成
     */
    public boolean isThirdLoggerInit() {
        return isThirdLoggerInit;
    }


    /**
     * 触发AES加解密模块初始化时的启动方法
     */
    public void triggerAESEncrypterInit() {
        this.isAESEncrypterInit = true;
    }

    /**
     * 获取AES加解密模块是否初始化完成
     */
    public boolean isAESEncrypterInit() {
        return isAESEncrypterInit;
    }

    /**
     * 获取数据库相关配置模块是否初始化完成
     */
    public boolean isDBConfInit() {
        return isDBInit;
    }

    /**
     * 触发数据库相关配置模块初始化时的启动方法
     */
    public void triggerDBConfInit() {
        isDBInit = true;
    }

    /**
     * 获取RestClient公共库是否初始化完成
     */
    public boolean isRestClientInit() {
        return isRestClientInit;
    }

    /**
     * 触发RestClient模块初始化时的启动方法
     */
    public void triggerRestClientInit() {
        isRestClientInit = true;
    }
}
