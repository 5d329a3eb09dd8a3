// Stand-in for the video kit's preload request (URL or app id with play parameter, bytes to cache).
package com.huawei.hms.videokit.player;

public class CacheInfo {
    private String url;
    private String appId;
    private String playParam;
    private int cacheSize;

    public void setUrl(String url) {
        this.url = url;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setPlayParam(String playParam) {
        this.playParam = playParam;
    }

    public void setCacheSize(int cacheSize) {
        this.cacheSize = cacheSize;
    }

    String getUrl() {
        return url;
    }

    String getAppId() {
        return appId;
    }

    String getPlayParam() {
        return playParam;
    }

    int getCacheSize() {
        return cacheSize;
    }
}
