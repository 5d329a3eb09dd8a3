// Stand-in for the WisePlayer engine's preload cache contract.
package com.huawei.wiseplayerimp;

public interface ICache {
    boolean initCache(String params, int cacheDataSize, int playerCacheSize);

    void addURL(String id, String url, int headerIndex);

    void setURL(String vid, String url);

    void clearURL(String vid, String url);

    void removeURL(String url);

    int getCachedSize(String url);

    int getTotalCachedSize();

    int getCachedURLs();

    void start();

    void stop();
}
