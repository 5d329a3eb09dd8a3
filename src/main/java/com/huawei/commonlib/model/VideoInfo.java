package com.huawei.commonlib.model;

/**
 * Plain holder for a video's URL, file size and duration, each read and replaced through its own
 * getter and setter without checks; the two ints stay 0 until set.
 */
public class VideoInfo {
    private String videoUrl;
    private int videoFileSize;
    private int videoDuration;

    public int getVideoDuration() {
        return videoDuration;
    }

    public int getVideoFileSize() {
        return videoFileSize;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoDuration(int videoDuration) {
        this.videoDuration = videoDuration;
    }

    public void setVideoFileSize(int videoFileSize) {
        this.videoFileSize = videoFileSize;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

}
