package com.huawei.preskindetect.algorithm.interfaces;

import com.huawei.fairy.history.bean.AIInfoBean;

/**
 * Driven by the flash-image feature match; the analysis task starts scoring only from
 * onMatchFinish.
 */
public interface OnMatchFaceCallback {
    /**
     * age sex info
     *
     * @param info age sex info
     */
    void onAiInfoBean(AIInfoBean info);

    /**
     * match face time over
     */
    void onMatchFinish();
}
