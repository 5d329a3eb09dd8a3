/*
 * Lists the connection states a remote component can be in.
 */
package com.huawei.xcom.scheduler.remote.service;

public enum RemoteComponentStatus {
    DISCONNECTED,
    CONNECTING,
    DISCONNECTING,
    CONNECTED,
    UNAVAILABLE
}
