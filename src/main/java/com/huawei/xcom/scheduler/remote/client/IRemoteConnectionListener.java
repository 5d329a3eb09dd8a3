package com.huawei.xcom.scheduler.remote.client;

public interface IRemoteConnectionListener {
    /**
     * apk连接回调
     * 
     * @param packageName
     */
    void onConnected(String packageName);

    /**
     * apk资源断开连接回调
     * 
     * @param packageName
     */
    void onDisconnected(String packageName);
}
