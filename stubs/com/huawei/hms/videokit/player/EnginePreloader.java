// Stand-in for the video kit's preloader: the project's own engine preloader (com.huawei.wisevideo.Preloader) does the work.
package com.huawei.hms.videokit.player;

final class EnginePreloader implements Preloader {
    private final com.huawei.wisevideo.Preloader engine;

    EnginePreloader(com.huawei.wisevideo.Preloader engine) {
        this.engine = engine;
    }

    @Override
    public int initCache(String cachePath, int maxCacheSize) {
        return engine.initCache(cachePath, maxCacheSize);
    }

    @Override
    public int addCache(CacheInfo cacheInfo, int priority) {
        com.huawei.wisevideo.entity.CacheInfo info = new com.huawei.wisevideo.entity.CacheInfo();
        info.setUrl(cacheInfo.getUrl());
        info.setAppId(cacheInfo.getAppId());
        info.setPlayParam(cacheInfo.getPlayParam());
        info.setCacheSize(cacheInfo.getCacheSize());
        return engine.addCache(info, priority);
    }

    @Override
    public void pauseAllTasks() {
        engine.pauseAllTasks();
    }

    @Override
    public void resumeAllTasks() {
        engine.resumeAllTasks();
    }

    @Override
    public void removeAllTasks() {
        engine.removeAllTasks();
    }
}
