/*
 * Keeps one process-wide instance holding a response-body size threshold and a pluggable provider
 * that names the HTTP protocol version. isUseHttpV2 asks the provider at call time, so the answer
 * can change when the provider's value changes.
 */
package com.huawei.hvi.ability.util;

/**
 * HTTP协议类型配置
 *
 */
public final class HttpProtocolConfig {
    private static final HttpProtocolConfig INSTANCE = new HttpProtocolConfig();

    // 响应体大小的阈值
    private long responseBodySizeThreshold = 0;

    /**
     * Protocol values "2" and "3" both count as HTTP/2 support in isUseHttpV2.
     */
    private static final String CONFIG_HTTP2_2 = "2";
    private static final String CONFIG_HTTP2_3 = "3";

    /**
     * Remains null until setHttpProtocolConfig is called, and passing null later disables HTTP/2
     * again.
     */
    private IGetHttpProtocolConfig httpProtocolConfig;

    private HttpProtocolConfig() {
        // nothing to do
    }

    public static HttpProtocolConfig getInstance() {
        return INSTANCE;
    }

    public long getResponseBodySizeThreshold() {
        return responseBodySizeThreshold;
    }

    public void setResponseBodySizeThreshold(long responseBodySizeThreshold) {
        this.responseBodySizeThreshold = responseBodySizeThreshold;
    }

    public boolean isResponseBodySizeThresholdValid() {
        // The default of 0 and any negative value mean no threshold is in effect.
        return responseBodySizeThreshold > 0;
    }

    public void setHttpProtocolConfig(IGetHttpProtocolConfig config) {
        this.httpProtocolConfig = config;
    }

    /**
     * 判断是否支持http2.0协议
     *
     * @return 支持返回true，不支持false
     */
    public boolean isUseHttpV2() {
        // Without a provider the answer is false, and a null protocol string also gives false
        // because equals is called on the constants.
        return httpProtocolConfig != null
                && (CONFIG_HTTP2_2.equals(httpProtocolConfig.getHttpProtocol())
                || CONFIG_HTTP2_3.equals(httpProtocolConfig.getHttpProtocol()));
    }

    /**
     * 该接口用于判断http协议类型
     */
    public interface IGetHttpProtocolConfig {
        /**
         * http协议类型
         *
         * @return http协议类型
         */
        String getHttpProtocol();
    }
}
