// Stand-in for the video kit's description of a loaded video (duration and its streams).
package com.huawei.hms.videokit.player;

import java.util.List;

public class VideoInfo {
    private final int duration;
    private final List<StreamInfo> streamInfos;

    public VideoInfo(int duration, List<StreamInfo> streamInfos) {
        this.duration = duration;
        this.streamInfos = streamInfos;
    }

    public int getDuration() {
        return duration;
    }

    public List<StreamInfo> getStreamInfos() {
        return streamInfos;
    }
}
