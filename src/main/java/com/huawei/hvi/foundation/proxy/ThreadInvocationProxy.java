/*
 * Builds a java.lang.reflect.Proxy for an interface whose calls are routed through an
 * InvocationPolicy wrapping a real object. The policy starts out null and is created by one of the
 * updateProxyInfo overloads; without a log key they pass null, and without a name they pass "".
 * Return-value and hybrid-policy registrations, as well as pending-operation cleanup, are
 * forwarded to the current policy. Registrations made before any policy exists are dropped with a
 * debug log, so updateProxyInfo must come first.
 */
package com.huawei.hvi.foundation.proxy;

import androidx.annotation.NonNull;

import com.huawei.hvi.foundation.utils.CastUtils;
import com.huawei.hvi.foundation.utils.log.Log;

import java.lang.reflect.Proxy;
import java.util.Map;

/**
 *  Description: Handler proxy
 */
public class ThreadInvocationProxy<T> {
    private static final String TAG = "ThreadInvocationProxy";

    private Object mRealObject;

    /**
     * Stays null until updateProxyInfo runs; each update replaces it.
     */
    private InvocationPolicy invocationHandler;

    /**
     * 构造方法
     *
     * @param real 真实请求的对象
     */
    public ThreadInvocationProxy(Object real) {
        mRealObject = real;
    }

    /**
     * 清除未执行的消息
     */
    public void cleanPendingOperation() {
        if (invocationHandler != null) {
            invocationHandler.cleanPendingOperation();
        }
    }

    /**
     * 获取代理对象
     *
     * @param clazz 真实对象的class
     * @return 代理对象
     */
    public T getProxyObject(@NonNull final Class<T> clazz) {
        // The handler must already be set, because Proxy.newProxyInstance throws
        // NullPointerException for a null handler. The interface must be visible to this class's
        // class loader.
        Object proxyObject = Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {clazz},
                invocationHandler);
        return CastUtils.cast(proxyObject, clazz);
    }

    /**
     * 注册接口方法和调用策略
     *
     * @param policyMap 方法和策略map
     */
    public void registerHybridPolicy(Map<String, InvokeHybridPolicy> policyMap) {
        // A registration made before updateProxyInfo is dropped, not saved for later.
        if (invocationHandler == null) {
            Log.d(TAG, "registerHybridPolicy invocationHandler is null");
            return;
        }

        invocationHandler.registerHybridPolicy(policyMap);
    }

    /**
     * 注册接口方法和默认返回值
     *
     * @param methodName 方法名字
     * @param value 方法返回值
     */
    public void registerReturnVal(String methodName, Object value) {
        if (invocationHandler == null) {
            Log.d(TAG, "registerReturnVal invocationHandler is null");
            return;
        }

        invocationHandler.registerReturnVal(methodName, value);
    }

    /**
     * 配置调用策略
     *
     * @param policy 调用策略
     * @param threadName 线程
     */
    public void updateProxyInfo(InvokePolicy policy, String threadName) {
        // The name defaults to an empty string.
        updateProxyInfo(policy, threadName, "");
    }

    /**
     * 配置调用策略
     *
     * @param policy 调用策略
     * @param threadName 线程
     * @param name 日志过滤使用
     */
    public void updateProxyInfo(InvokePolicy policy, String threadName, String name) {
        // Replaces the policy; proxies built earlier keep the policy they were created with, and
        // registrations made on the old policy stay with that object.
        invocationHandler = InvokePolicyUtils.createInvokePolicy(null, policy, mRealObject, threadName, name);
    }

    public void updateProxyInfo(InvokePolicy policy, String threadName, String name, String moduleName) {
        invocationHandler = InvokePolicyUtils.createInvokePolicy(null, policy, mRealObject, threadName, name, moduleName);
    }

    /**
     * 配置调用策略
     *
     * @param logKey 日志尾缀
     * @param policy 调用策略
     * @param threadName 线程
     */
    public void updateProxyInfo(Object logKey, InvokePolicy policy, String threadName) {
        // Same as the four-argument form, with an empty name.
        updateProxyInfo(logKey, policy, threadName, "");
    }

    /**
     * 配置调用策略
     *
     * @param logKey 日志尾缀
     * @param policy 调用策略
     * @param threadName 线程
     * @param name 日志过滤使用
     */
    public void updateProxyInfo(Object logKey, InvokePolicy policy, String threadName, String name) {
        invocationHandler = InvokePolicyUtils.createInvokePolicy(logKey, policy, mRealObject, threadName, name);
    }

    public void updateProxyInfo(Object logKey, InvokePolicy policy, String threadName, String name, String moduleName) {
        invocationHandler = InvokePolicyUtils.createInvokePolicy(logKey, policy, mRealObject, threadName, name, moduleName);
    }

    /**
     * 注册接口方法和调用策略
     *
     * @param methodName 方法名字
     * @param policy 方法调用策略
     */
    public void registerHybridPolicy(String methodName, InvokeHybridPolicy policy) {
        if (invocationHandler == null) {
            Log.d(TAG, "registerHybridPolicy invocationHandler is null");
            return;
        }

        invocationHandler.registerHybridPolicy(methodName, policy);
    }

    /**
     * 注册接口方法和默认返回值
     *
     * @param map 方法和返回值map
     */
    public void registerReturnVal(Map<String, Object> map) {
        if (invocationHandler == null) {
            Log.d(TAG, "registerReturnVal invocationHandler is null");
            return;
        }

        invocationHandler.registerReturnVal(map);
    }
}
