package com.huawei.ai.view.interfaces;

import android.os.Bundle;

/**
 * Analysis view
 */
public interface AnalysisView {
    /**
     * onAnalysisModules
     *
     * @param type type
     */
    void onAnalysisModules(int type);


    /**
     * detectedNewFace
     *
     * @param info info
     */
    void detectedNewFace(Bundle info);

    /**
     * pictureAnalysisDone
     *
     * @param bundle bundle
     */
    void pictureAnalysisDone(Bundle bundle);

    /**
     * faceMatching
     *
     * @param bundle bundle
     */
    void faceMatching(Bundle bundle);
}
