/*
 * Adapts the IPreloader interface onto the PreLoader singleton. It turns PreLoader's boolean
 * results and RomCacheInfo-based calls into the int codes and flat arguments that the interface
 * expects. One process-wide instance is created lazily from a Context, and every other method
 * delegates to the PreLoader obtained in the constructor.
 */
package com.huawei.preload;

import android.content.Context;

import com.huawei.dmpbase.DmpLock;
import com.huawei.dmpbase.DmpLog;
import com.huawei.wiseplayerimp.IPreloader;

public class WisePreloader implements IPreloader {
    private static final String TAG = "WisePreloader";
    private PreLoader preLoader = null;
    private static volatile WisePreloader wisePreloader = null;
    private static final DmpLock INIT_LOCK = new DmpLock();

    private WisePreloader(Context context) {
        DmpLog.i(TAG, "Preload constructor with context");
        preLoader = PreLoader.getInstance(context);
    }

    /**
     * Get the current instance of WisePreloader
     * 
     * @param context
     *          Application context
     * @return The WisePreloader instance
     */
    public static WisePreloader getInstance(Context context) {
        // Double-checked locking on the volatile field: the unlocked test skips the lock once the
        // instance exists, and the locked test stops two threads from both constructing one. A
        // null context never creates an instance, so the result stays null until some call passes
        // a context.
        if (null == wisePreloader) {
            synchronized (INIT_LOCK) {
                if (null == wisePreloader && null != context) {
                    DmpLog.i(TAG, "WisePreloader getInstance");
                    wisePreloader = new WisePreloader(context);
                }
            }
        }

        return wisePreloader;
    }

    @Override
    public int initCache(String roomCachePath, int totalCacheSizeMB) {
        int ret = -1;
        // Passes 0 as the per-item size and the argument as the total size. A true result becomes
        // 0 and false becomes -1.
        if (preLoader.initRomCache(roomCachePath, 0, totalCacheSizeMB) == true) {
            ret = 0;
        }

        return ret;
    }

    @Override
    public int addCache(String playUrl, String id, int width, int height, int cacheSize, int storage) {
        RomCacheInfo cacheInfo = new RomCacheInfo();
        cacheInfo.setPlayUrl(playUrl);
        cacheInfo.setVodInfo(id);
        cacheInfo.setWidth(width);
        cacheInfo.setHeight(height);
        cacheInfo.setCacheSize(cacheSize);
        preLoader.addURL(cacheInfo, storage);

        return 0;
    }

    @Override
    public int pauseAllTasks() {
        return preLoader.pauseLoad();
    }

    @Override
    public int resumeAllTasks() {
        return preLoader.resumeLoad();
    }

    @Override
    public void removeAllCache() {
        preLoader.removeAllCache();
    }

    @Override
    public void removeAllTasks() {
        preLoader.removeAllTasks();
    }

}
