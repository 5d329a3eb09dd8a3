/*
 * Hands out two shared ThreadPoolProxy instances, one for general work and one for downloads. Each
 * is built on its first request and the same instance is returned on every later call.
 */
package com.huawei.commoblib.factory;

/**
 * com.huawei.commoblib.factory -- ThreadPoolProxyFactory
 * Create a factory to create processor instances to meet service requirements.
 */
public class ThreadPoolProxyFactory {
    private static final String TAG = ThreadPoolProxyFactory.class.getSimpleName();

    private static ThreadPoolProxy mNormalThreadPoolProxy;
    private static ThreadPoolProxy mDownloadThreadPoolProxy;

    public static ThreadPoolProxy createNormalThreadPool() {
        if (mNormalThreadPoolProxy == null) {
            mNormalThreadPoolProxy = new ThreadPoolProxy(10, 10);
        }
        return mNormalThreadPoolProxy;
    }

    /**
     * The download pool is built with the arguments (3, 3) instead of the (10, 10) used for the
     * normal pool. Neither field is ever reset to null here, so the first instance lives for the
     * process lifetime.
     */
    public static ThreadPoolProxy createDownloadThreadPoolProxy() {
        if (mDownloadThreadPoolProxy == null) {
            mDownloadThreadPoolProxy = new ThreadPoolProxy(3, 3);
        }
        return mDownloadThreadPoolProxy;
    }
}
