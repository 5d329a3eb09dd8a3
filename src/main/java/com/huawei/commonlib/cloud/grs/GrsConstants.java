package com.huawei.commonlib.cloud.grs;

/**
 * GRS配置信息类
 *
 */
public final class GrsConstants {
    // 基础设置
    /**
     * 空字符串
     */
    public static final String EMPTY_STRING = "";

    /**
     * SP
     */
    public static final String SP_DEFAULT = "default";

    /**
     * GRS应用名
     */
    public static final String GRS_MIRROR_APP_NAME = "hwMirror";

    /**
     * GRS 使用的服务
     */
    public static final int TMS = 0;
    /**
     * GRS 使用的服务
     */
    public static final int NEWS = 1;
    /**
     * GRS 使用的服务
     */
    public static final int REPORT = 2;
    /**
     * GRS 使用的服务
     */
    public static final int CONFIG = 3;
    /**
     * GRS 查询服务名：TMS
     */
    public static final String SERVICE_NAME_TMS = "com.huawei.cloud.agreementservice";
    /**
     * GRS 查询服务名：NEWS
     */
    public static final String SERVICE_NAME_NEWS = "hiboardPlatform";
    /**
     * GRS 查询服务名：QoE上报
     */
    public static final String SERVICE_NAME_REPORT = "com.huawei.cloud.hianalytics.monitor";
    /**
     * GRS 查询服务名：ConfigServer
     */
    public static final String SERVICE_NAME_CONFIG = "com.huawei.mirror";

    // 日志前缀信息
    public static final String TAG_PREFIX = "M_GRS_";

    /**
     * URL 头
     */
    public static final String URL_START_HTTP = "http";
}
