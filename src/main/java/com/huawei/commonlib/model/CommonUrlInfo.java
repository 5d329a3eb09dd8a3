/*
 * Pairs a fixed url with a mime type that is null until set later. The type is volatile, so a
 * value set on one thread is seen by readers on other threads.
 */
package com.huawei.commonlib.model;

/**
 * A url and the mime type its server reported for it.
 */
public class CommonUrlInfo {
    private final String url;

    private volatile String mimeType;

    public CommonUrlInfo(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }
}
