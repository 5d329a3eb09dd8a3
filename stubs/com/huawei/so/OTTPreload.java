// Stand-in for the native preload engine: keeps the queued and current URLs and the cache settings; it downloads nothing, so cached sizes stay at zero.
package com.huawei.so;

import com.huawei.preload.RomCacheInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class OTTPreload {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    private final List<RomCacheInfo> tasks = new ArrayList<>();

    private final List<String> playing = new ArrayList<>();

    private int id;

    private boolean cacheReady;

    private boolean paused;

    private int loadWidth;

    private int loadHeight;

    public int init() {
        id = NEXT_ID.getAndIncrement();
        return 0;
    }

    public int getId() {
        return id;
    }

    public void release() {
        removeAllTasks();
        playing.clear();
        cacheReady = false;
    }

    public String getMetaData(String vodInfo, String playUrl) {
        return null;
    }

    public int setLoadHeight(int height) {
        loadHeight = height;
        return 0;
    }

    public int setLoadResolution(int width, int height) {
        loadWidth = width;
        loadHeight = height;
        return 0;
    }

    public int pauseLoad() {
        paused = true;
        return 0;
    }

    public int resumeLoad() {
        paused = false;
        return 0;
    }

    public synchronized void removeAllTasks() {
        tasks.clear();
    }

    public synchronized void removeAllCache() {
        tasks.clear();
    }

    public boolean initCache(String path, int type, int maxSize, int quota) {
        cacheReady = path != null && maxSize > 0;
        return cacheReady;
    }

    public synchronized boolean addURL(RomCacheInfo cacheInfo, int flag) {
        if (!cacheReady || cacheInfo == null) {
            return false;
        }
        tasks.add(cacheInfo);
        return true;
    }

    public synchronized void setURL(String vodInfo, String playUrl, boolean cyclePlay) {
        playing.add(playUrl);
    }

    public synchronized void clearURL(String vodInfo, String playUrl, boolean cyclePlay) {
        playing.remove(playUrl);
    }

    public synchronized void removeURL(String playUrl) {
        tasks.removeIf(task -> playUrl != null && playUrl.equals(task.getPlayUrl()));
    }

    public int getCachedSize(String playUrl) {
        return 0;
    }

    public int getTotalCachedSize() {
        return 0;
    }

    public int getCachedURLs() {
        return 0;
    }

    public void startCache() {
        paused = false;
    }

    public void stopCache() {
        paused = true;
    }

    public synchronized void removeCache(String path, String flag) {
        tasks.clear();
    }
}
