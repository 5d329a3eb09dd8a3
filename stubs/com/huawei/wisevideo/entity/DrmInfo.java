// Stand-in for the wise player SDK's DRM description in a play-info answer (format 0 means none).
package com.huawei.wisevideo.entity;

public class DrmInfo {
    private final int format;

    public DrmInfo(int format) {
        this.format = format;
    }

    public int getFormat() {
        return format;
    }
}
