/*
 * Describes one summary clip: the source video plus the start and end timestamps of the clip.
 */
package com.huawei.hiai.vision.visionkit.image.detector.aestheticsmodel;

import com.google.gson.annotations.SerializedName;

/**
 * video summerization class.
 *
 */
public class AestheticVideoSummerization {
    /**
     * Gson reads and writes this field under the JSON key "srcVideo". The two timestamp fields
     * have no annotation, so Gson uses their field names as keys.
     */
    @SerializedName("srcVideo")
    private String mSrcVideo;
    private long startFrameTimeStamp;
    private long endFrameTimeStamp;

    public String getSrcVideo() {
        return mSrcVideo;
    }

    public void setSrcVideo(String srcVideo) {
        this.mSrcVideo = srcVideo;
    }

    public void setStartFrameTimeStamp(long startFrameTimeStamp) {
        this.startFrameTimeStamp = startFrameTimeStamp;
    }

    public long getStartFrameTimeStamp() {
        return startFrameTimeStamp;
    }

    public void setEndFrameTimeStamp(long endFrameTimeStamp) {
        this.endFrameTimeStamp = endFrameTimeStamp;
    }

    public long getEndFrameTimeStamp() {
        return endFrameTimeStamp;
    }
}
