/*
 * Package-private, immutable pair of a filter string and a reflected Method, both set once in the
 * constructor and only read afterwards.
 */
package com.huawei.fairyapi.network;

import java.lang.reflect.Method;

/**
 * 网络监听方法类
 */
class NetworkMonitorMethod {
    private final String filter;
    private final Method method;

    NetworkMonitorMethod(String filter, Method method) {
        this.filter = filter;
        this.method = method;
    }

    public String getFilter() {
        return this.filter;
    }

    public Method getMethod() {
        return this.method;
    }
}
