// Stand-in for the video kit's preloader interface; the factory stand-in hands out EnginePreloader.
package com.huawei.hms.videokit.player;

public interface Preloader {
    int initCache(String cachePath, int maxCacheSize);

    int addCache(CacheInfo cacheInfo, int priority);

    void pauseAllTasks();

    void resumeAllTasks();

    void removeAllTasks();
}
