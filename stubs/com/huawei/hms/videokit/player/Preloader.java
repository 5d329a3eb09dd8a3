// Stand-in for the video kit's preloader interface; the engine is unavailable here, so no instance is ever made.
package com.huawei.hms.videokit.player;

public interface Preloader {
    int initCache(String cachePath, int maxCacheSize);

    int addCache(CacheInfo cacheInfo, int priority);

    void pauseAllTasks();

    void resumeAllTasks();

    void removeAllTasks();
}
