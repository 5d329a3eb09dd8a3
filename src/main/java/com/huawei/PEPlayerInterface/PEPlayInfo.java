package com.huawei.PEPlayerInterface;

/**
 * Plain holder for one play request; not Parcelable, so it is only passed within the process.
 */
public class PEPlayInfo {
    private String vodInfo;

    private String playUrl;

    /**
     * Defaults to false, so playback does not loop unless setCyclePlay(true) is called.
     */
    private boolean cyclePlay;  // 是否循环播放

    public String getVodInfo() {
        return vodInfo;
    }

    public void setVodInfo(String vodInfo) {
        this.vodInfo = vodInfo;
    }

    public String getplayUrl() {
        return playUrl;
    }

    public void setplayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public boolean isCyclePlay() {
        return cyclePlay;
    }

    /**
     * <br>
     * Set whether to perform the loop playback.<br>
     * <br>
     *
     * @param cyclePlay: whether to perform the loop playback.
     *                   <br>false: no<br>true: yes
     *                   <br>
     */
    public void setCyclePlay(boolean cyclePlay) {
        this.cyclePlay = cyclePlay;
    }
}
