/*
 * Carries an optional custom HostnameVerifier and an IDynamicConfig for
 * HVIAbilitySDK.initHttpConfig, which copies both into the HttpGlobalConfig singleton. The
 * constructor is private, so instances come only from build, which leaves both fields null. The
 * setters return this, so calls chain.
 */
package com.huawei.hvi.ability.component.init;

import com.huawei.hvi.ability.component.http.transport.beans.HttpGlobalConfig;

import javax.net.ssl.HostnameVerifier;

/**
 * HttpGlobalConfig配置参数
 */
public final class HttpConfig {

    private HostnameVerifier cusHostNameVerifier;

    /**
     * Null unless setDynamicConfig is called; initHttpConfig passes it on even when it is null.
     */
    private HttpGlobalConfig.IDynamicConfig cusDynamicConfig;

    private HttpConfig() {
    }

    /**
     * 构造
     *
     * @return HttpConfig
     */
    public static HttpConfig build() {
        return new HttpConfig();
    }

    /**
     * 获取自定义的hostNameVerifier
     *
     * @return HostnameVerifier
     */
    public HostnameVerifier getCusHostNameVerifier() {
        return cusHostNameVerifier;
    }

    /**
     * 设置自定义的hostNameVerifier
     *
     * @param cusHostNameVerifier HostnameVerifier
     * @return HttpConfig
     */
    public HttpConfig setCusHostNameVerifier(HostnameVerifier cusHostNameVerifier) {
        // Takes effect only once the config is passed to HVIAbilitySDK.initHttpConfig.
        this.cusHostNameVerifier = cusHostNameVerifier;
        return this;
    }

    /**
     * 获取动态配置接口
     *
     * @return 动态配置接口
     */
    public HttpGlobalConfig.IDynamicConfig getDynamicConfig() {
        return cusDynamicConfig;
    }

    /**
     * 设置动态配置接口
     *
     * @param cusDynamicConfig 动态配置接口
     * @return HttpConfig
     */
    public HttpConfig setDynamicConfig(HttpGlobalConfig.IDynamicConfig cusDynamicConfig) {
        this.cusDynamicConfig = cusDynamicConfig;
        return this;
    }
}
