package com.huawei.ai.model.interfaces;

import android.graphics.Bitmap;

import com.huawei.ai.model.bean.ScoreBean;

/**
 * 类 描 述：result data callback
 */
public interface ResultDataCallback<T> {
    /**
     * data callback
     *
     * @param t parsed data
     * @param isParseResult whether the data is a parse result
     */
    void onSuccess(T t, boolean isParseResult);

    /**
     * error callback
     */
    void onFailure(boolean isUploadImg);

    /**
     * get server ranking success callback
     *
     * @param scoreBean score and ranking
     */
    void onGetRankingSuccess(ScoreBean scoreBean);

    /**
     * image download success
     *
     * @param bitmap downloaded image
     * @param isImgResult whether it is the result image
     */
    void onImageDownloadSuccess(Bitmap bitmap, boolean isImgResult);

    /**
     * image download failure
     *
     * @param isImgResult whether it is the result image
     */
    void onImageDownloadFailure(boolean isImgResult);
}
