/*
 * Builds one RestClient per instance from an HttpConfig. The constructor stores the config and
 * immediately runs init. init creates an HttpClient with the config's connect and read timeouts
 * and one retry on connection failure, and registers a string converter and a Gson converter. It
 * then initializes the shared DNManager with a DefaultDNKeeper.
 */
package com.huawei.hvi.ability.component.httpv2;

import com.huawei.hms.framework.network.restclient.RestClient;
import com.huawei.hms.framework.network.restclient.ToStringConverterFactory;
import com.huawei.hms.framework.network.restclient.converter.gson.GsonConverterFactory;
import com.huawei.hms.framework.network.restclient.dnkeeper.DefaultDNKeeper;
import com.huawei.hms.framework.network.restclient.hwhttp.HttpClient;
import com.huawei.hms.framework.network.restclient.hwhttp.dns.DNManager;
import com.huawei.hvi.ability.component.http.transport.beans.HttpConfig;
import com.huawei.hvi.ability.component.log.Logger;
import com.huawei.hvi.foundation.utils.AppContext;

/**
 * RestClient管理类
 */
public class ClientManager {
    private static final String TAG = "ClientManager";

    protected RestClient restClient;

    protected HttpConfig httpConfig;

    /**
     * 构造方法
     *
     * @param config 请求配置参数
     */
    public ClientManager(HttpConfig config) {
        // The config must be set before init, which reads it; a null config makes init throw
        // NullPointerException.
        this.httpConfig = config;
        init();
    }

    /**
     * 获取RestClient实例
     *
     * @return RestClient
     */
    public RestClient getRestClient() {
        return restClient;
    }

    /**
     * 基于RestClient 库对HttpClient服务初始化
     */
    private void init() {
        Logger.i(TAG, "init, context = " + AppContext.getContext());
        // AppContext.getContext() returns the context that HVIAbilitySDK.initContext installs.
        RestClient.Builder builder = new RestClient.Builder(AppContext.getContext());
        HttpClient clientPara = new HttpClient.Builder().connectTimeout(httpConfig.getConnectTimeout())
            .readTimeout(httpConfig.getReadTimeout()).retryTimeOnConnectionFailure(1).build();
        restClient = builder.addConverterFactory(new ToStringConverterFactory())
            .addConverterFactory(GsonConverterFactory.create()).validateEagerly(true).httpClient(clientPara).build();

        DNManager.getInstance().init(AppContext.getContext(), DefaultDNKeeper.getInstance(AppContext.getContext()));
    }
}
