/*
 * Holds the start and end timestamps of a live cover span; both are 0 until set, and since the
 * setters accept any long, keeping start before end is up to callers.
 */
package com.huawei.hiai.vision.visionkit.image.detector.aestheticsmodel;

/**
 * Live video cover
 *
 */
public class AestheticVideoLiveCover {
    private long startFrameTimeStamp;
    private long endFrameTimeStamp;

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
