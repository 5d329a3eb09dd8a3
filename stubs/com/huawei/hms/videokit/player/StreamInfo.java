// Stand-in for the video kit's description of one stream of a video (its frame size).
package com.huawei.hms.videokit.player;

public class StreamInfo {
    private final int videoWidth;
    private final int videoHeight;

    public StreamInfo(int videoWidth, int videoHeight) {
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }
}
