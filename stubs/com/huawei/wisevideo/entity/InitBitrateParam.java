// Stand-in for the wise player SDK's start bitrate choice (type, bitrate, size).
package com.huawei.wisevideo.entity;

public class InitBitrateParam {
    private int type;

    private int bitrate;

    private int width;

    private int height;

    public int getType() {
        return type;
    }

    public int getBitrate() {
        return bitrate;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
