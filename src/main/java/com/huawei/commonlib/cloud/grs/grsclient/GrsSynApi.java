/*
 * Wraps GrsClient.synGetGrsUrl with a preference cache keyed by service name and key. A non-empty
 * cached URL is returned at once, while a pool task fetches it again and overwrites the cache.
 * With no cached URL the caller blocks on the fetch, and the result is stored. The elapsed time of
 * each call is logged using FeatureSwitch's clock.
 */
package com.huawei.commonlib.cloud.grs.grsclient;

import androidx.annotation.NonNull;

import com.huawei.hms.framework.network.grs.GrsClient;
import com.huawei.hvi.foundation.concurrent.ThreadPoolUtil;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.store.sp.SPStoreUtil;
import com.huawei.hvi.foundation.utils.StringUtils;

import unnamed.FeatureSwitch;

/**
 * 同步获取grs地址，结果缓存在本地，有缓存时先返回缓存并在后台刷新
 *
 */
final class GrsSynApi {
    private static final String TAG = "GrsSynApi";

    public GrsSynApi() {
    }

    @NonNull
    private static String cacheKey(String serviceName, String key) {
        // For example, service com.huawei.mirror with key optvideocontent gives
        // GRS_com.huawei.mirror_optvideocontent.
        return "GRS_" + serviceName + "_" + key;
    }

    private static String getCache(String serviceName, String key) {
        return SPStoreUtil.getString(cacheKey(serviceName, key));
    }

    private static void monitor(String serviceName, String key, long startTime) {
        long duration = FeatureSwitch.getCurrentTimeMillis() - startTime;
        Logger.i(TAG, "syncGetGrsUrl use " + duration + " ms for " + serviceName + "_" + key);
    }

    private static String optimizedSynGetGrsUrl(GrsClient grsClient, String serviceName, String key) {
        String cache = getCache(serviceName, key);
        // A cached empty value counts as a miss, so the next call blocks on the network again.
        if (StringUtils.isNotEmpty(cache)) {
            syncGetAndUpdate(grsClient, serviceName, key);
            return cache;
        }
        return synGetAndUpdate(grsClient, serviceName, key);
    }

    private static void putCache(String serviceName, String key, String url) {
        String key_ = cacheKey(serviceName, key);
        Logger.i(TAG, "update cache for " + key_);
        SPStoreUtil.put(key_, url);
    }

    private static String synGetAndUpdate(GrsClient grsClient, String serviceName, String key) {
        String url = grsClient.synGetGrsUrl(serviceName, key);
        // The fetched value is stored as is, without the HTTP format check that successCall
        // applies.
        putCache(serviceName, key, url);
        return url;
    }

    public static String synGetGrsUrl(GrsClient grsClient, String serviceName, String key) {
        // A null client returns null before any timing or cache access.
        if (grsClient == null) {
            Logger.i(TAG, "grs client is null");
            return null;
        }
        long start = FeatureSwitch.getCurrentTimeMillis();
        String ret = syncGetGrsUrlInner(grsClient, serviceName, key);
        monitor(serviceName, key, start);
        return ret;
    }

    private static void syncGetAndUpdate(GrsClient grsClient, String serviceName, String key) {
        final GrsClient grsClient_ = grsClient;
        final String serviceName_ = serviceName;
        final String key_ = key;
        // The refresh result is not reported to anyone. It only lands in the cache for the next
        // call.
        ThreadPoolUtil.submit(() -> {
            synGetAndUpdate(grsClient_, serviceName_, key_);
        });
    }

    private static String syncGetGrsUrlInner(GrsClient grsClient, String serviceName, String key) {
        return optimizedSynGetGrsUrl(grsClient, serviceName, key);
    }
}
