/*
 * Holds a preview response: a return code and message, last-modified text, play URLs in a single
 * string, a duration, a preview value and optional DRM details, all set and read through plain
 * accessors.
 */
package com.huawei.wisevideo.entity;

/**
 * Preview Response Data
 */
public class PreviewResponseData {
    private int retCode;

    private String retMsg;

    private String lastModify;

    /**
     * One string holds all play URLs; nothing here splits it.
     */
    private String playURLs;

    private int duration;

    private int preview;

    private DrmInfo drmInfo;

    public int getRetCode() {
        return retCode;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }

    public String getLastModify() {
        return lastModify;
    }

    public void setLastModify(String lastModify) {
        this.lastModify = lastModify;
    }

    public String getPlayURLs() {
        return playURLs;
    }

    public void setPlayURLs(String playURL) {
        this.playURLs = playURL;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getPreview() {
        return preview;
    }

    public void setPreview(int preview) {
        this.preview = preview;
    }

    public DrmInfo getDrmInfo() {
        return drmInfo;
    }

    public void setDrmInfo(DrmInfo drmInfo) {
        this.drmInfo = drmInfo;
    }

    /**
     * True only when DRM details are present and their format is nonzero. A null DrmInfo and a
     * format of 0 both count as no DRM.
     */
    public boolean isDrmInfo() {
        if(getDrmInfo() != null && getDrmInfo().getFormat() != 0) {
            return true;
        }
        return false;
    }
}
