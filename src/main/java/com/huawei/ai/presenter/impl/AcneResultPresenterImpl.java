/*
 * Connects the acne result screen to its model. Requests for a stored JSON result, a network fetch
 * or an upload-data conversion go to an AcneResultModelImpl, with this presenter passed as the
 * callback. The model's success, failure, ranking and image callbacks are then relayed to the
 * attached view. The view is held only through a weak reference, and each callback first checks
 * isViewActive, so results that arrive after detachView, or after the view is collected, are
 * dropped.
 */
package com.huawei.ai.presenter.impl;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.huawei.ai.model.bean.AcneBean;
import com.huawei.ai.model.impl.AcneResultModelImpl;
import com.huawei.ai.model.interfaces.SubProjectModel;
import com.huawei.ai.model.interfaces.SubProjectResultDataCallback;
import com.huawei.ai.presenter.interfaces.SubProjectResultPresenter;
import com.huawei.ai.view.interfaces.SubProjectResultView;
import com.huawei.fairy.history.bean.UploadDataBean;

import java.lang.ref.WeakReference;

/**
 * 痘痘结果
 */
public class AcneResultPresenterImpl implements SubProjectResultPresenter<SubProjectResultView<AcneBean>>,
                                                SubProjectResultDataCallback<AcneBean> {
    private static final String TAG = "AcneResultPresenterImpl";

    /**
     * One model per presenter, created with it and reused for every request.
     */
    private final AcneResultModelImpl acneModel = new AcneResultModelImpl();

    /**
     * Null until attachView and again after detachView; weak so that a model callback still
     * pending does not keep the screen alive.
     */
    private WeakReference<SubProjectResultView<AcneBean>> acneView;

    @Override
    public void attachView(SubProjectResultView<AcneBean> view) {
        if (view == null) {
            throw new NullPointerException("IPoresResultView can not be null");
        }
        acneView = new WeakReference<>(view);
    }

    @Override
    public boolean isViewActive() {
        return acneView != null && acneView.get() != null;
    }

    @Override
    public void detachView() {
        if (acneView != null) {
            acneView.clear();
            acneView = null;
        }
    }

    @Override
    public SubProjectResultView<AcneBean> getView() {
        // Dereferences the field directly, so it may be called only while attached; the callbacks
        // below guard it with isViewActive first.
        return acneView.get();
    }

    @Override
    public void parseResultJsonString(String jsonString, long timeStamp, boolean isNeedDownLoadFromNet,
                                      String userSubProjectId, Bundle data) {
        // Packs all arguments into one request bean; setting this presenter as its callback is
        // what routes the model's answer back to onSuccess or onFailure.
        SubProjectModel.GetDetailBean<AcneBean> detailBean = new SubProjectModel.GetDetailBean<>();
        detailBean.setJson(jsonString);
        detailBean.setTimestamp(timeStamp);
        detailBean.setCallback(this);
        detailBean.setDownload(isNeedDownLoadFromNet);
        detailBean.setUserSubId(userSubProjectId);
        detailBean.setData(data);
        acneModel.getDataBean(detailBean);
    }

    @Override
    public void getResultFromNetwork(long id, String updateTime) {
        acneModel.getDataBeanFromNetwork(id, this, updateTime);
    }

    @Override
    public void convert2SubProjectData(UploadDataBean dataBean) {
        acneModel.convert2SubProjectData(dataBean, this);
    }

    @Override
    public void onSuccess(AcneBean data) {
        // Skips the refresh when the view was detached or collected while the model was working.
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
