package com.huawei.ai.view.interfaces;

import android.graphics.Bitmap;

/**
 * sub project result view
 *
 * @param <T> T
 */
public interface SubProjectResultView<T> {
    /**
     * onError
     *
     * @param upLoadOrNet upload or network flag
     */
    void onError(boolean upLoadOrNet);

    /**
     * refreshUi
     *
     * @param bean bean
     */
    void refreshUi(T bean);

    /**
     * onGetRankingSuccess
     *
     * @param beat beat
     * @param percent percent
     */
    void onGetRankingSuccess(int beat, int percent);

    /**
     * onImageFailure
     */
    void onImageFailure(boolean upLoadOrNet);

    /**
     * onImageSuccess
     */
    void onImageSuccess(Bitmap upLoadOrNet, boolean faceMaskOrResult);

    /**
     * showLoading
     */
    void showLoading();
}
