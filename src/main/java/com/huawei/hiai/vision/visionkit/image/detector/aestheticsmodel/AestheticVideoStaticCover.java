package com.huawei.hiai.vision.visionkit.image.detector.aestheticsmodel;

/**
 * video static cover class.
 *
 */
public class AestheticVideoStaticCover {
    /**
     * Reads as 0 until setFrameTimeStamp is called; any long, negative included, is accepted.
     */
    private long mFrameTimeStamp = 0;

    /**
     * get video frame timestamp
     *
     */
    public long getFrameTimeStamp() {
        return mFrameTimeStamp;
    }

    /**
     * set video frame timestamp
     *
     * @param frameTimeStamp Video frame timestamp.
     */
    public void setFrameTimeStamp(long frameTimeStamp) {
        this.mFrameTimeStamp = frameTimeStamp;
    }
}
