package com.huawei.ai.view.interfaces;

import android.graphics.Bitmap;

import com.huawei.ai.model.bean.ScoreBean;

/**
 * result view
 */
public interface ResultView {
    /**
     * onError
     *
     * @param upLoadOrNet upload or network flag
     */
    void onError(boolean upLoadOrNet);

    /**
     * onGetRankingSuccess
     *
     * @param type score bean
     */
    void onGetRankingSuccess(ScoreBean type);

    /**
     * onImageDownloadFailure
     *
     * @param upLoadOrNet upLoadOrNet
     */
    void onImageDownloadFailure(boolean upLoadOrNet);

    /**
     * onImageDownloadSuccess
     *
     * @param upLoadOrNet upLoadOrNet
     * @param faceMaskOrResult faceMaskOrResult
     */
    void onImageDownloadSuccess(Bitmap upLoadOrNet, boolean faceMaskOrResult);

    /**
     * refreshUi
     *
     * @param object object
     * @param faceMask faceMask
     */
    void refreshUi(Object object, boolean faceMask);

    /**
     * showLoading
     */
    void showLoading();
}
