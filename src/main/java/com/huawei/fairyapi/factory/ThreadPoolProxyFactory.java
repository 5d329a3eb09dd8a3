/*
 * Hands out two shared ThreadPoolProxy instances, one general and one for downloads. Each is built
 * lazily on its first request and the same instance is returned after that.
 */
package com.huawei.fairyapi.factory;

import com.huawei.commoblib.factory.ThreadPoolProxy;

/**
 * 生产线程池工厂
 */
public class ThreadPoolProxyFactory {

    private static ThreadPoolProxy mNormalThreadPoolProxy;
    private static ThreadPoolProxy mDownloadThreadPoolProxy;

    private static final String TAG = ThreadPoolProxyFactory.class.getSimpleName();

    private ThreadPoolProxyFactory() {
    }

    /**
     * Passes 10 for both constructor arguments on the first call; later calls return the stored
     * pool.
     */
    public static ThreadPoolProxy createNormalThreadPool() {
        if (mNormalThreadPoolProxy == null) {
            int num = 10;
            mNormalThreadPoolProxy = new ThreadPoolProxy(num, num);
        }
        return mNormalThreadPoolProxy;
    }

    /**
     * Same lazy pattern as the general pool, with 3 for both arguments.
     */
    public static ThreadPoolProxy createDownloadThreadPoolProxy() {
        if (mDownloadThreadPoolProxy == null) {
            mDownloadThreadPoolProxy = new ThreadPoolProxy(3, 3);
        }
        return mDownloadThreadPoolProxy;
    }
}
