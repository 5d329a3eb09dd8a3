package com.huawei.hms.mlsdk.internal.client.adapter;

import android.content.Context;

import com.huawei.hms.mlsdk.dynamic.IInitializer;

/**
 * The adapter needs to be compatible with different types of HMS packages
 * and is used to communicate with the dynamic module download mechanism APK.
 */
public interface IAdapter {
    /**
     * Check whether the dependency service is available.
     * If the dependency service is unavailable, the download pop-up window is notified inside.
     *
     * @param context     the context to check
     * @param initializer the factory to initialize dynamic module
     * @return true if the dependency service is valid, otherwise false.
     */
    boolean isAvailable(Context context, IInitializer initializer);

    /**
     * Send the download notification if the dependent service needs to be upgraded.
     *
     * @param context     the context to check
     * @param initializer the factory to initialize dynamic module
     */
    void notifyDownloadIfNeeded(Context context, IInitializer initializer);

    /**
     * Destroy resources.
     *
     * @param context the context to check.
     */
    void release(Context context);
}
