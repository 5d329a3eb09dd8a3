package com.huawei.preskindetect.algorithm;

/**
 * Callbacks from the pre-skin workflow tasks; the face, necessary and analysis tasks invoke them
 * on the context they were executed with.
 */
public interface PreSkinFlowCallback {
    /**
     * TakePhoto is possible
     */
    void onTakePhoto();

    /**
     * Current detection task has failed
     *
     * @param errCode error code
     * @param errMsg error message
     */
    void onFailed(int errCode, String errMsg);

    /**
     * Start skin analysis
     */
    void onStartAnalysis();

    /**
     * Face feature has been detected
     *
     * @param faceFeature face feature
     */
    void onFaceFeature(String faceFeature);

    /**
     * error occur during analysis task
     *
     * @param errCode error code
     * @param errMsg error message
     */
    void onAnalysisError(int errCode, String errMsg);

    /**
     * skin analysis has done and get the result
     *
     * @param errCode error code
     * @param analysisResult result string
     */
    void onSkinResult(int errCode, String analysisResult);
}
