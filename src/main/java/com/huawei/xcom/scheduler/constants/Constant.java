package com.huawei.xcom.scheduler.constants;

/**
 * 常量类，存放整个框架所使用的常量
 *
 */
public final class Constant {
    /**
     * 日志TAG
     */
    public static final String LOG_TAG = "XC:";

    /**
     * 用于快速启动日志打印的TAG
     */
    public static final String FAST_BOOT_LOG_TAG = LOG_TAG + "FAST_BOOT";

    /**
     * 事件全局入口累不存在
     */
    public static final String LOAD_COM_ERROR_ENTRY_IS_NULL = "X00001";

    /**
     * 事件全局入口累注释不满足条件
     */
    public static final String LOAD_COM_ERROR_ENTRY_ANNO_ERROR = "X00002";

    /**
     * 无法创建对象实例
     */
    public static final String LOAD_COM_ERROR_CAN_NOT_CREATE_INSTANCE = "X00003";

    /**
     * 加载成功
     */
    public static final String LOAD_COM_SUCCESS = "X00000";
}
