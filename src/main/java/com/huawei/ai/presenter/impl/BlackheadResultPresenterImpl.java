/*
 * Connects the blackhead result screen to BlackheadResultPresenterImpl's model. Each request
 * method hands its arguments to a BlackheadResultModelImpl with this presenter as callback. The
 * model later answers through onSuccess, onFailure, onGetRankingSuccess, onImageSuccess or
 * onImageFailure, and each of these forwards the values unchanged to the view. It forwards them
 * only while the weakly held view still exists, so late answers after detachView are dropped
 * rather than delivered.
 */
package com.huawei.ai.presenter.impl;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.huawei.ai.model.bean.BlackheadBean;
import com.huawei.ai.model.impl.BlackheadResultModelImpl;
import com.huawei.ai.model.interfaces.SubProjectModel;
import com.huawei.ai.model.interfaces.SubProjectResultDataCallback;
import com.huawei.ai.presenter.interfaces.SubProjectResultPresenter;
import com.huawei.ai.view.interfaces.SubProjectResultView;
import com.huawei.fairy.history.bean.UploadDataBean;

import java.lang.ref.WeakReference;

/**
 * 黑头结果
 */
public class BlackheadResultPresenterImpl implements SubProjectResultPresenter<SubProjectResultView<BlackheadBean>>,
                                                SubProjectResultDataCallback<BlackheadBean> {
    private static final String TAG = "BlackheadResultPresenterImpl";

    /**
     * Final and created eagerly, so every request from this presenter goes to the same model
     * instance.
     */
    private final BlackheadResultModelImpl blackModel = new BlackheadResultModelImpl();

    /**
     * Weak so an unfinished model request cannot keep the screen in memory; set by attachView,
     * nulled by detachView.
     */
    private WeakReference<SubProjectResultView<BlackheadBean>> blackView;

    @Override
    public void attachView(SubProjectResultView<BlackheadBean> view) {
        if (view == null) {
            throw new NullPointerException("IPoresResultView can not be null");
        }
        blackView = new WeakReference<>(view);
    }

    @Override
    public boolean isViewActive() {
        return blackView != null && blackView.get() != null;
    }

    @Override
    public void detachView() {
        if (blackView != null) {
            blackView.clear();
            blackView = null;
        }
    }

    @Override
    public SubProjectResultView<BlackheadBean> getView() {
        // No null check on the field, so calling this after detachView throws; the callbacks guard
        // it with isViewActive.
        return blackView.get();
    }

    @Override
    public void parseResultJsonString(String jsonString, long timeStamp, boolean isNeedDownLoadFromNet,
                                      String userSubProjectId, Bundle data) {
        // All request details travel in one bean; its callback field is how the model finds this
        // presenter again when the result is ready.
        SubProjectModel.GetDetailBean<BlackheadBean> detailBean = new SubProjectModel.GetDetailBean<>();
        detailBean.setJson(jsonString);
        detailBean.setTimestamp(timeStamp);
        detailBean.setCallback(this);
        detailBean.setDownload(isNeedDownLoadFromNet);
        detailBean.setUserSubId(userSubProjectId);
        detailBean.setData(data);
        blackModel.getDataBean(detailBean);
    }

    @Override
    public void getResultFromNetwork(long id, String updateTime) {
        blackModel.getDataBeanFromNetwork(id, this, updateTime);
    }

    @Override
    public void convert2SubProjectData(UploadDataBean dataBean) {
        blackModel.convert2SubProjectData(dataBean, this);
    }

    @Override
    public void onSuccess(BlackheadBean data) {
        // Drops the result when the screen has gone, instead of refreshing a detached view.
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
