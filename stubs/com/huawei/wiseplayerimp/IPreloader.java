// Stand-in for the WisePlayer engine's video preloader contract.
package com.huawei.wiseplayerimp;

public interface IPreloader {
    int initCache(String cachePath, int totalCacheSizeMB);

    int addCache(String playUrl, String id, int width, int height, int cacheSize, int storage);

    int pauseAllTasks();

    int resumeAllTasks();

    void removeAllCache();

    void removeAllTasks();
}
