/*
 * Keeps process-wide HTTP settings in one instance created at class load: an optional custom
 * hostname verifier and an optional IDynamicConfig that supplies an SSLSocketFactory on request.
 * Both start null and return null until they are set.
 */
package com.huawei.hvi.ability.component.http.transport.beans;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

/**
 * 网络相关的全局配置
 *
 */
public final class HttpGlobalConfig {
    /**
     * Created once when the class loads, so getInstance returns this same object on every call.
     */
    private static final HttpGlobalConfig INSTANCE = new HttpGlobalConfig();

    private HostnameVerifier cusHostNameVerifier;

    /**
     * 动态配置，根据配置动态生成对象
     */
    private IDynamicConfig dynamicConfig;

    private HttpGlobalConfig() {
    }

    public static HttpGlobalConfig getInstance() {
        return INSTANCE;
    }

    /**
     * 添加自定义验证器
     *
     * @param cusHostNameVerifier cusHostNameVerifier
     */
    public void setCusHostNameVerifier(HostnameVerifier cusHostNameVerifier) {
        this.cusHostNameVerifier = cusHostNameVerifier;
    }

    public HostnameVerifier getCusHostNameVerifier() {
        return cusHostNameVerifier;
    }

    /**
     * 获取一个SSLSocketFactory，用来配置连接必须使用的服务器证书
     *
     * @return SSLSocketFactory
     */
    public SSLSocketFactory getCusSSLSocketFactory() {
        // The dynamic config is asked on each call, so the factory returned depends on its
        // implementation at that moment. With no config set, the result is null.
        if (dynamicConfig == null) {
            return null;
        }
        return dynamicConfig.getSSLSocketFactory();
    }

    /**
     * 设置动态配置
     *
     * @param dynamicConfig IDynamicConfig
     */
    public void setDynamicConfig(IDynamicConfig dynamicConfig) {
        this.dynamicConfig = dynamicConfig;
    }

    /**
     * 动态配置工厂类
     */
    public interface IDynamicConfig {
        /**
         * IDynamicConfig
         *
         * @return SSLSocketFactory
         */
        SSLSocketFactory getSSLSocketFactory();
    }
}
