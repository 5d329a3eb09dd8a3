/*
 * Builds a registry once, in the private constructor, that maps integer client types to singleton
 * GRS clients: 0 TMS, 1 news, 2 report and 3 config.
 */
package com.huawei.commonlib.cloud.grs.grsclient;

import com.huawei.commonlib.cloud.grs.base.BaseGrs;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * client代理类
 * 把所有的client维护起来，方便调用和底层统一处理
 *
 */
public final class ClientProxy {
    private Map<Integer, BaseGrs> mClients = new ConcurrentHashMap<>();

    public static class InstanceHolder {
        private static final ClientProxy INSTANCE = new ClientProxy();

        private InstanceHolder() {
        }
    }

    public static ClientProxy getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private ClientProxy() {
        initClients();
    }

    private void initClients() {
        mClients.clear();
        // 配置
        mClients.put(3, ConfigGrsClient.getInstance());
        // 新闻
        mClients.put(1, NewsGrsClient.getInstance());
        // 上报
        mClients.put(2, ReportGrsClient.getInstance());
        mClients.put(0, TmsGrsClient.getInstance());
    }

    /**
     * The live shared map is returned, not a copy. A type with no entry yields null from get,
     * which MirrorGrsClient turns into a failure callback.
     */
    public Map<Integer, BaseGrs> getAllClients() {
        return mClients;
    }
}
