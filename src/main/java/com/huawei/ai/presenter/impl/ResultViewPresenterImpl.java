/*
 * Drives the overall analysis result screen from ResultViewModelImpl. attachView also clears rank
 * info and resets state in the shared SkinDetectionDataHandler singleton, and detachView resets
 * that state again, so each visit begins and ends with fresh handler state. Requests pass this
 * presenter as the ResultDataCallback. Results arrive as an Object with an isNeedUpdate flag, a
 * ScoreBean ranking, or an image download outcome. Each result goes to the view only while it is
 * alive. detachView also drops the model, so this instance cannot serve requests after it.
 */
package com.huawei.ai.presenter.impl;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.huawei.ai.model.SkinDetectionDataHandler;
import com.huawei.ai.model.bean.ScoreBean;
import com.huawei.ai.model.impl.ResultViewModelImpl;
import com.huawei.ai.model.interfaces.ResultDataCallback;
import com.huawei.ai.presenter.interfaces.SubProjectResultPresenter;
import com.huawei.ai.view.interfaces.ResultView;
import com.huawei.commonlib.util.LogUtil;
import com.huawei.fairy.history.bean.UploadDataBean;

import java.lang.ref.WeakReference;

/**
 * 分析结果页的Presenter
 */
public class ResultViewPresenterImpl implements SubProjectResultPresenter<ResultView>, ResultDataCallback<Object> {
    private static final String TAG = "ResultViewPresenterImpl";
    private WeakReference<ResultView> mView;
    private ResultViewModelImpl model = new ResultViewModelImpl();
    /**
     * Timestamp of the latest request, set by parseResultJsonString and getResultFromNetwork and
     * reset to 0 on detach; nothing else in this class reads it.
     */
    private long timestamp;



    @Override
    public void attachView(ResultView view) {
        if (view == null) {
            throw new NullPointerException("ResultView can not be null");
        }
        mView = new WeakReference<>(view);
        // Clears rank data left from an earlier result before this screen receives callbacks.
        SkinDetectionDataHandler.getDefault().setRankInfo(null);
        SkinDetectionDataHandler.getDefault().resetState();
    }

    @Override
    public boolean isViewActive() {
        return mView != null && mView.get() != null;
    }

    @Override
    public void detachView() {
        SkinDetectionDataHandler.getDefault().resetState();
        if (mView != null) {
            mView.clear();
            mView = null;
        }
        // After this line the model is null, so parse or fetch calls need a newly attached
        // presenter instance.
        if (model!=null) {
            model = null;
        }
        timestamp=0;
    }

    @Override
    public ResultView getView() {
        return mView.get();
    }

    @Override
    public void parseResultJsonString(String json, long timestamp, boolean isNeedUpload, String userSubId, Bundle data) {
        this.timestamp = timestamp;
        // Unlike the sub-item presenters, the model gets the arguments directly and isNeedUpload
        // is not passed on.
        model.getDataBean(json, timestamp, this, userSubId,data);
    }

    @Override
    public void getResultFromNetwork(long timestamp, String userSubId) {
        this.timestamp = timestamp;
        model.getDataBeanFromNetwork(timestamp, this, userSubId);
    }

    @Override
    public void convert2SubProjectData(UploadDataBean uploadDataBean) {
        // Only logs; this presenter performs no upload-data conversion.
        LogUtil.i(TAG, "convert2SubProjectData(UploadDataBean uploadDataBean)");
    }

    @Override
    public void onSuccess(Object resultViewBean, boolean isNeedUpdate) {
        // Logs the view state before the check, which shows whether a result was dropped.
        LogUtil.e(TAG, "isViewActive  " + isViewActive());
        if (isViewActive()) {
            getView().refreshUi(resultViewBean,isNeedUpdate);
        }
    }

    @Override
    public void onFailure(boolean networkAvailable) {
        if (isViewActive()) {
            getView().onError(networkAvailable);
        }
    }

    @Override
    public void onGetRankingSuccess(ScoreBean scoreBean) {
        if (isViewActive()) {
            getView().onGetRankingSuccess(scoreBean);
        }
    }

    @Override
    public void onImageDownloadSuccess(Bitmap image, boolean isNeedUpdate) {
        if (isViewActive()) {
            getView().onImageDownloadSuccess(image,isNeedUpdate);
        }
    }

    @Override
    public void onImageDownloadFailure(boolean isNetworkAvailable) {
        if (isViewActive()) {
            getView().onImageDownloadFailure(isNetworkAvailable);
        }
    }
}
