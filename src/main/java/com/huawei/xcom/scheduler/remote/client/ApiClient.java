package com.huawei.xcom.scheduler.remote.client;

import com.huawei.xcom.scheduler.remote.aidl.IAIDLInvoke;

/**
 * RemoteService Client base interface
 *
 */
public interface ApiClient {

    /**
     * 获取远程服务接口
     *
     * @return IAIDLInvoke
     */
    IAIDLInvoke getService();

    /**
     * 客户端是否断开或连接
     *
     * @return true/false:连接/断开
     */
    boolean isConnect();
}
