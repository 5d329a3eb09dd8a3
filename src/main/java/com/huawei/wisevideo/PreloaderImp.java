/*
 * Implements Preloader on top of a PreLoader bound to the application context. initCache must
 * succeed first: initResult stays -1 until initRomCache returns true, and while it is not 0 every
 * other operation returns -1 or does nothing. addCache either queues a direct URL at once, or
 * resolves a URL from play parameters on a fixed thread pool before queuing it. In both cases it
 * returns a locally counted task id.
 */
package com.huawei.wisevideo;

import android.content.Context;

import com.huawei.preload.PreLoader;
import com.huawei.preload.RomCacheInfo;
import com.huawei.wisevideo.entity.CacheInfo;
import com.huawei.wisevideo.util.common.HttpTool;
import com.huawei.wisevideo.util.common.StringTool;
import com.huawei.wisevideo.util.common.Utils;
import com.huawei.wisevideo.util.log.Logger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

class PreloaderImp extends Preloader {
    private static final String TAG = "PreloaderImp";

    private Context mContext;

    private PreLoader preLoader;

    /**
     * 0 after a successful initCache and -1 before one; a later failed initCache sets it back to
     * -1 and turns the other operations off again.
     */
    private int initResult = -1;

    /**
     * Counter returned by addCache, not an id from PreLoader; the first accepted task gets 1 and
     * the second gets 2.
     */
    private int taskId = 0;

    private Object object = new Object();

    /**
     * Pool size comes from Utils.getCorePoolSize(); the pool is used only to resolve
     * play-parameter URLs.
     */
    private ExecutorService cachedThreadPool = Executors.newFixedThreadPool(Utils.getCorePoolSize());

    public PreloaderImp(Context applicationContext) {
        mContext = applicationContext;
        this.preLoader = PreLoader.getInstance(mContext);
    }

    @Override
    public int initCache(String path, int cacheSize) {
        if (preLoader == null) {
            Logger.e(TAG, "initCache preloader is null");
            return -1;
        }
        Logger.i(TAG, "initCache");
        boolean res = preLoader.initRomCache(path, 0, cacheSize);
        initResult = res ? 0 : -1;
        return initResult;
    }

    @Override
    public int addCache(final CacheInfo cacheInfo) {
        // Uses default priority 0.
        return addCache(cacheInfo, 0);
    }

    @Override
    public int addCache(final CacheInfo cacheInfo, final int priority) {
        if (preLoader == null || initResult != 0) {
            Logger.e(TAG, "addCache preloader is null or invoke initCache first");
            return -1;
        }
        Logger.i(TAG, "addCache");
        final RomCacheInfo romCacheInfo = new RomCacheInfo();
        // A URL takes precedence over play parameters; with neither, the method returns -1 and no
        // id is used up.
        if (!StringTool.isEmpty(cacheInfo.getUrl())) {
            romCacheInfo.setVodInfo(cacheInfo.getUrl());
            romCacheInfo.setPlayUrl(cacheInfo.getUrl());
            romCacheInfo.setWidth(cacheInfo.getWidth());
            romCacheInfo.setHeight(cacheInfo.getHeight());
            romCacheInfo.setCacheSize(cacheInfo.getCacheSize());
            preLoader.addURL(romCacheInfo, priority);
        } else if (!StringTool.isEmpty(cacheInfo.getPlayParam())) {
            // resolve the play URL from the play parameters off the calling thread
            cachedThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    // Runs on a pool thread after addCache has already returned its id; if the
                    // lookup yields no URL, it only logs, and that id never maps to a queued task.
                    HttpTool httpTool = new HttpTool();
                    String[] urls = httpTool.getPreloadUrl(mContext, cacheInfo);
                    if (urls.length >= 1) {
                        Logger.d(TAG, "requestURL playUrl[0]:" + urls[0]);
                        // The vod key joins the play parameters and the app id; e.g. "p=1" and
                        // "app7" give "p=1app7".
                        romCacheInfo.setVodInfo(cacheInfo.getPlayParam() + cacheInfo.getAppId());
                        romCacheInfo.setPlayUrl(urls[0]);
                        romCacheInfo.setWidth(cacheInfo.getWidth());
                        romCacheInfo.setHeight(cacheInfo.getHeight());
                        romCacheInfo.setCacheSize(cacheInfo.getCacheSize());
                        preLoader.addURL(romCacheInfo, priority);
                    } else {
                        Logger.e(TAG, "requestURL playUrl is empty");
                    }
                }
            });
        } else {
            return -1;
        }
        // The id counts accepted requests, including play-parameter requests whose URL lookup
        // fails later.
        increaseTaskId();
        return taskId;
    }

    @Override
    public int pauseAllTasks() {
        if (preLoader == null || initResult != 0) {
            Logger.e(TAG, "pauseAllTasks preloader is null or invoke initCache first");
            return -1;
        }
        Logger.i(TAG, "pauseAllTasks");
        return preLoader.pauseLoad();
    }

    @Override
    public int resumeAllTasks() {
        if (preLoader == null || initResult != 0) {
            Logger.e(TAG, "resumeAllTasks preloader is null or invoke initCache first");
            return -1;
        }
        Logger.i(TAG, "resumeAllTasks");
        return preLoader.resumeLoad();
    }

    @Override
    public void removeAllCache() {
        if (preLoader == null || initResult != 0) {
            Logger.e(TAG, "removeAllCache preloader is null or invoke initCache first");
            return;
        }
        Logger.i(TAG, "removeAllCache");
        preLoader.removeAllCache();
    }

    @Override
    public void removeAllTasks() {
        if (preLoader == null || initResult != 0) {
            Logger.e(TAG, "removeAllTasks preloader is null or invoke initCache first");
            return;
        }
        Logger.i(TAG, "removeAllTasks");
        preLoader.removeAllTasks();
    }

    private void increaseTaskId() {
        synchronized (object) {
            taskId++;
        }
    }

}
