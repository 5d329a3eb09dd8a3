package com.huawei.wisevideo;

import android.content.Context;

import com.huawei.preload.PreLoader;
import com.huawei.wiseplayerimp.ICache;
import com.huawei.wisevideo.util.common.HttpTool;
import com.huawei.wisevideo.util.common.StringTool;
import com.huawei.wisevideo.util.common.Utils;
import com.huawei.wisevideo.util.log.Logger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * WisePlayer Cache
 *
 */
public class WisePlayerCache {
    private static final String TAG = "WisePlayerCache";
    /**
     * Static and replaced by every constructor call, so all instances and getPreLoader share the
     * most recently set loader.
     */
    private static PreLoader preLoader;

    private ExecutorService cachedThreadPool;

    private Context mContext;

    private HttpTool httpTool;

    public WisePlayerCache(final Context context) {
        // A fixed pool sized by Utils.getCorePoolSize(), so URL resolutions beyond that count
        // queue rather than run at once.
        this.cachedThreadPool = Executors.newFixedThreadPool(Utils.getCorePoolSize());
        this.httpTool = new HttpTool();
        this.mContext = context;
        // Must run before any other method here, since they all use the static preLoader without a
        // null check.
        setPreLoader(context);
        Logger.d(TAG, "default constructor");
    }

    private void setPreLoader(Context context) {
        preLoader = PreLoader.getInstance(context);
    }

    /**
     * get preLoader
     */
    public static ICache getPreLoader() {
        return preLoader;
    }

    /**
     * Initializes the cache.
     *
     * @param cacheSpacePath
     *            Cache path
     * @param cacheCount
     *            Cache max number of cached index
     */
    public boolean initCache(String cacheSpacePath, int cacheCount, int cacheITime) {
        if (StringTool.isEmpty(cacheSpacePath)) {
            Logger.e(TAG, "initCache path is null");
            return false;
        }

        return preLoader.initCache(cacheSpacePath, cacheCount, cacheITime);
    }

    /**
     * addURL
     * Add a url to the pre-load queue
     * @param url
     *            data url
     * @param preLoadSize
     *            How many bytes need to be pre-loaded
     */
    public void addURL(String url, int preLoadSize) {
        if (StringTool.isEmpty(url)) {
            Logger.e(TAG, "addURL url is null");
            return;
        }

        if (StringTool.isNeedRequestUrl(url)) {
            addRequestURL(url, preLoadSize);
        } else {
            // A direct URL serves as both the key and the download address.
            preLoader.addURL(url, url, preLoadSize);
        }
    }

    /**
     * removeURL
     * Remove a URL from the pre-loading queue
     * @param url
     *            data url
     */
    public void removeURL(String url) {
        if (StringTool.isEmpty(url)) {
            Logger.e(TAG, "removeURL url is null");
            return;
        }

        preLoader.removeURL(url);
    }

    /**
     * getCachedSize
     * Get a cache size for the specified url
     * @param url
     * @return int
     */
    public int getCachedSize(String url) {
        if (StringTool.isEmpty(url)) {
            Logger.e(TAG, "getCachedSize url is null");
            return -1;
        }

        return preLoader.getCachedSize(url);
    }

    /**
     * getTotalCachedSize
     * Get the total cache size
     * @return int
     */
    public int getTotalCachedSize() {
        return preLoader.getTotalCachedSize();
    }

    /**
     * getCachedURLs
     * Gets the number of Cache url
     * @return int
     */
    public int getCachedURLs() {
        return preLoader.getCachedURLs();
    }

    /**
     * Start pre-downloading content
     */
    public void start() {
        preLoader.start();
    }

    /**
     * Stop pre-download
     */
    public void stop() {
        preLoader.stop();
    }

    /**
     * Resolves the play url in the background and adds it to the pre-load queue
     *
     * @param originUrl
     * @param preLoadSize
     */
    private void addRequestURL(final String originUrl, final int preLoadSize) {
        cachedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                String[] playUrl = httpTool.requestUrl(mContext,originUrl);
                // An empty result array is logged and nothing is queued; a null array would throw
                // inside the pool thread.
                if (playUrl.length >= 1) {
                    Logger.d(TAG, "addRequestURL playUrl[0]:" + playUrl[0]);
                    preLoader.addURL(originUrl, playUrl[0], preLoadSize);
                } else {
                    Logger.e(TAG, "addRequestURL playUrl is empty");
                }
            }
        });
    }
}
