/*
 * Connects the eye-bag result screen to an EyeBagsResultModelImpl. Requests for a JSON result, a
 * network fetch or an upload-data conversion are handed to the model, with this presenter passed
 * as the callback. The model's outcome callbacks are forwarded one to one to the attached view.
 * The view is held weakly, and each callback checks isViewActive before touching it, so nothing is
 * delivered after detachView or after the view has been garbage collected.
 */
package com.huawei.ai.presenter.impl;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.huawei.ai.model.bean.EyeBagsBean;
import com.huawei.ai.model.impl.EyeBagsResultModelImpl;
import com.huawei.ai.model.interfaces.SubProjectModel;
import com.huawei.ai.model.interfaces.SubProjectResultDataCallback;
import com.huawei.ai.presenter.interfaces.SubProjectResultPresenter;
import com.huawei.ai.view.interfaces.SubProjectResultView;
import com.huawei.fairy.history.bean.UploadDataBean;

import java.lang.ref.WeakReference;

/**
 * 眼袋结果
 */
public class EyeBagsResultPresenterImpl implements SubProjectResultPresenter<SubProjectResultView<EyeBagsBean>>,
                                                    SubProjectResultDataCallback<EyeBagsBean> {
    private static final String TAG = "EyeBagsResultPresenterImpl";

    /**
     * One model object per presenter; every request and its later callback go through it.
     */
    private final EyeBagsResultModelImpl eyeBagsModel = new EyeBagsResultModelImpl();

    /**
     * Weak so that pending model work does not keep the screen alive; null outside the attach and
     * detach window.
     */
    private WeakReference<SubProjectResultView<EyeBagsBean>> eyeBagsView;

    @Override
    public void attachView(SubProjectResultView<EyeBagsBean> view) {
        if (view == null) {
            throw new NullPointerException("IPoresResultView can not be null");
        }
        eyeBagsView = new WeakReference<>(view);
    }

    @Override
    public boolean isViewActive() {
        return eyeBagsView != null && eyeBagsView.get() != null;
    }

    @Override
    public void detachView() {
        if (eyeBagsView != null) {
            eyeBagsView.clear();
            eyeBagsView = null;
        }
    }

    @Override
    public SubProjectResultView<EyeBagsBean> getView() {
        // Returns null instead of throwing when detached, so a caller that skips isViewActive gets
        // null rather than an exception.
        if (eyeBagsView != null) {
            return eyeBagsView.get();
        } else {
            return null;
        }
    }

    @Override
    public void parseResultJsonString(String jsonString, long timeStamp, boolean isNeedDownLoadFromNet,
                                      String userSubProjectId, Bundle data) {
        // The request bean carries the JSON, timestamp, download flag, user sub-project id and
        // extra data, plus this presenter as the callback for the answer.
        SubProjectModel.GetDetailBean<EyeBagsBean> detailBean = new SubProjectModel.GetDetailBean<>();
        detailBean.setJson(jsonString);
        detailBean.setTimestamp(timeStamp);
        detailBean.setCallback(this);
        detailBean.setDownload(isNeedDownLoadFromNet);
        detailBean.setUserSubId(userSubProjectId);
        detailBean.setData(data);
        eyeBagsModel.getDataBean(detailBean);
    }

    @Override
    public void getResultFromNetwork(long id, String updateTime) {
        eyeBagsModel.getDataBeanFromNetwork(id, this, updateTime);
    }

    @Override
    public void convert2SubProjectData(UploadDataBean dataBean) {
        eyeBagsModel.convert2SubProjectData(dataBean, this);
    }

    @Override
    public void onSuccess(EyeBagsBean data) {
        // Only refreshes while the screen still exists; otherwise the parsed bean is discarded.
        if (isViewActive()) {
            getView().refreshUi(data);
        }
    }

    @Override
    public void onFailure(boolean isContainError) {
        if (isViewActive()) {
            getView().onError(isContainError);
        }
    }

    @Override
    public void onGetRankingSuccess(int totalPeopleCount, int currentRanking) {
        if (isViewActive()) {
            getView().onGetRankingSuccess(totalPeopleCount, currentRanking);
        }
    }

    @Override
    public void onImageSuccess(Bitmap bitmap, boolean isExterior) {
        if (isViewActive()) {
            getView().onImageSuccess(bitmap, isExterior);
        }
    }

    @Override
    public void onImageFailure(boolean isErrorCode) {
        if (isViewActive()) {
            getView().onImageFailure(isErrorCode);
        }
    }
}
