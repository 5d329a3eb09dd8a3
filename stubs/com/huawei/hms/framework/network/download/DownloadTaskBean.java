// Stand-in for the download SDK's task record: name, URLs, bytes so far, log info and its listener.
package com.huawei.hms.framework.network.download;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DownloadTaskBean {
    private String name;
    private final List<String> urls = new ArrayList<>();
    private long alreadyDownloadSize;
    private final Map<String, Object> logInfo = new HashMap<>();
    private DownloadTaskHandler callback;

    public DownloadTaskBean(String name, String url) {
        this.name = name;
        urls.add(url);
        logInfo.put("start", String.valueOf(System.currentTimeMillis()));
    }

    public String getName() {
        return name;
    }

    public List<String> getUrls() {
        return urls;
    }

    public long getAlreadyDownloadSize() {
        return alreadyDownloadSize;
    }

    public Map<String, Object> getLogInfo() {
        return logInfo;
    }

    public void setAlreadyDownloadSize(long alreadyDownloadSize) {
        this.alreadyDownloadSize = alreadyDownloadSize;
    }

    public DownloadTaskHandler getCallback() {
        return callback;
    }

    public void setCallback(DownloadTaskHandler callback) {
        this.callback = callback;
    }
}
