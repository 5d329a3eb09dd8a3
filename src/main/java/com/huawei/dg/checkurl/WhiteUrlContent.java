/*
 * Holds shared result constants and one static Retrofit service. WhiteUrlUtil.setMProtocol stores
 * the service and WhiteUrlAccessClient reads it before each request; while it is null, requests
 * fail at once with ERROR_CODE_FAILED.
 */
package com.huawei.dg.checkurl;

import com.huawei.dg.checkurl.network.IWhiteUrlCloudClient;

/**
 * context
 */
public class WhiteUrlContent {

    /**
     * default value
     */
    public static final String DEFAULT_CLOUD_OBJECT = "default_cloud_callback_object";

    /**
     * 成功
     */
    public static final int ERROR_CODE_SUCCESS = 0;
    /**
     * 失败
     */
    public static final int ERROR_CODE_FAILED = 100;
    /**
     * Static, so it is shared across the process apart from the singleton instance; it stays null
     * until set.
     */
    private static IWhiteUrlCloudClient mProtocol;

    private WhiteUrlContent() {
    }

    /**
     * init
     *
     * @return instance
     */
    public static synchronized WhiteUrlContent getInstance() {
        return WhiteUrlContent.SingletonHolder.INSTANCE;
    }

    public static IWhiteUrlCloudClient getmProtocol() {
        return mProtocol;
    }

    public static void setmProtocol(IWhiteUrlCloudClient mProtocol) {
        WhiteUrlContent.mProtocol = mProtocol;
    }

    /**
     * 单例持有者
     */
    private static class SingletonHolder {
        private static final WhiteUrlContent INSTANCE = new WhiteUrlContent();
    }
}
