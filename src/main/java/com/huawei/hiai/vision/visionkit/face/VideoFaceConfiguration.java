package com.huawei.hiai.vision.visionkit.face;

import com.google.gson.annotations.SerializedName;

/**
 * Description :the face analysis configuration corresponding to the frame<br>
 */
public class VideoFaceConfiguration {
    /**
     * Function: the face analysis interval count of each analysis.<br>
     */
    @SerializedName("analysisIntervalCount")
    private int mAnalysisIntervalCnt = 10;

    /**
     * Function: the face analysis interval time of each analysis.<br>
     */
    @SerializedName("analysisIntervalMs")
    private int mAnalysisIntervalMs = 1000;

    /**
     * The defaults are an interval count of 10 and 1000 ms. The setters accept any int, with no
     * range check.
     */
    public int getAnalysisIntervalCnt() {
        return mAnalysisIntervalCnt;
    }

    public void setAnalysisIntervalCnt(int analysisIntervalCnt) {
        mAnalysisIntervalCnt = analysisIntervalCnt;
    }

    public int getAnalysisIntervalMs() {
        return mAnalysisIntervalMs;
    }

    public void setAnalysisIntervalMs(int analysisIntervalMs) {
        mAnalysisIntervalMs = analysisIntervalMs;
    }
}
