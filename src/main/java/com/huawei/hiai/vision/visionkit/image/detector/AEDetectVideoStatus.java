package com.huawei.hiai.vision.visionkit.image.detector;

/**
 * Description :the video processing detect status <br>
 */
public class AEDetectVideoStatus {
    /**
     * There is no default constructor, so every instance starts with caller-supplied values.
     */
    private int mProcessingStatus;
    private float mProcessPercent;

    /**
     * aesthetics detector returns the feature of video processing detect status <br>
     *
     * @param mProcessingStatus the processing status
     * @param mProcessPercent   the process percent
     */
    public AEDetectVideoStatus(int mProcessingStatus, float mProcessPercent) {
        // Neither value is range-checked. The percent is kept in whatever scale the caller passes.
        this.mProcessingStatus = mProcessingStatus;
        this.mProcessPercent = mProcessPercent;
    }

    /**
     * get the video processing status
     *
     * @return the video processing status
     */
    public int getProcessingStatus() {
        return mProcessingStatus;
    }

    /**
     * set the video processing status
     *
     * @param processingStatus the video processing status
     */
    public void setProcessingStatus(int processingStatus) {
        this.mProcessingStatus = processingStatus;
    }

    /**
     * get the video processing percent
     *
     * @return the video processing percent
     */
    public float getProcessPercent() {
        return mProcessPercent;
    }

    /**
     * set the video processing percent
     *
     * @param processPercent the video processing percent
     */
    public void setProcessPercent(float processPercent) {
        this.mProcessPercent = processPercent;
    }
}
