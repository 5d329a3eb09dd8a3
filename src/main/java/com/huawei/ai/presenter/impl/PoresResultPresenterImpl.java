/*
 * Connects a pores result screen to PoresResultModelImpl. attachView stores the screen weakly. The
 * three request methods (parsing a JSON result, fetching by timestamp and user sub-id, or
 * converting an UploadDataBean) each hand this presenter to the model as the callback. The model's
 * answers come back as onSuccess with a PoresBean, onFailure, ranking totals, or image success and
 * failure. Each answer is forwarded to the view only if the weak reference still resolves.
 */
package com.huawei.ai.presenter.impl;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.huawei.ai.model.bean.PoresBean;
import com.huawei.ai.model.impl.PoresResultModelImpl;
import com.huawei.ai.model.interfaces.SubProjectModel;
import com.huawei.ai.model.interfaces.SubProjectResultDataCallback;
import com.huawei.ai.presenter.interfaces.SubProjectResultPresenter;
import com.huawei.ai.view.interfaces.SubProjectResultView;
import com.huawei.fairy.history.bean.UploadDataBean;

import java.lang.ref.WeakReference;

/**
 * presenter层 毛孔
 */
public class PoresResultPresenterImpl implements SubProjectResultPresenter<SubProjectResultView<PoresBean>>, SubProjectResultDataCallback<PoresBean> {
    private static final String TAG = "PoresResultPresenterImpl";

    /**
     * Weak reference to the screen; null until attachView and again after detachView.
     */
    private WeakReference<SubProjectResultView<PoresBean>> poreView;
    private final PoresResultModelImpl poreModel = new PoresResultModelImpl();

    @Override
    public void attachView(SubProjectResultView<PoresBean> view) {
        // Null is refused up front, so an empty reference later means detach or collection only.
        if (view == null) {
            throw new NullPointerException("IPoresResultView can not be null");
        }
        poreView = new WeakReference<>(view);
    }

    @Override
    public boolean isViewActive() {
        // Requires both a live reference object and an uncollected view.
        return poreView != null && poreView.get() != null;
    }

    @Override
    public void detachView() {
        if (poreView != null) {
            poreView.clear();
            poreView = null;
        }
    }

    @Override
    public SubProjectResultView<PoresBean> getView() {
        // No null check on the field; within this class it is only reached after isViewActive
        // succeeded.
        return poreView.get();
    }

    /**
     * 毛孔 数据解析
     */
    @Override
    public void parseResultJsonString(String json, long timestamp, boolean isNeedUpload, String userSubId, Bundle data) {
        // Packs JSON, timestamp, flags, user sub-id and bundle into one GetDetailBean with this
        // presenter as the callback; isNeedUpload lands in setDownload.
        SubProjectModel.GetDetailBean<PoresBean> bean = new SubProjectModel.GetDetailBean<>();
        bean.setJson(json);
        bean.setTimestamp(timestamp);
        bean.setCallback(this);
        bean.setDownload(isNeedUpload);
        bean.setUserSubId(userSubId);
        bean.setData(data);
        poreModel.getDataBean(bean);
    }

    @Override
    public void getResultFromNetwork(long timestamp, String userSubId) {
        poreModel.getDataBeanFromNetwork(timestamp, this, userSubId);
    }


    @Override
    public void convert2SubProjectData(UploadDataBean uploadDataBean) {
        poreModel.convert2SubProjectData(uploadDataBean, this);
    }

    @Override
    public void onSuccess(PoresBean poresBean) {
        // Drops the result silently when the screen is gone, so late model answers cannot touch a
        // destroyed view.
        if (isViewActive()) {
            getView().refreshUi(poresBean);
        }
    }

    @Override
    public void onFailure(boolean networkAvailable) {
        if (isViewActive()) {
            getView().onError(networkAvailable);
        }
    }

    @Override
    public void onGetRankingSuccess(int totalNumber, int ranking) {
        if (isViewActive()) {
            getView().onGetRankingSuccess(totalNumber, ranking);
        }
    }

    @Override
    public void onImageSuccess(Bitmap image, boolean isNeedUpdate) {
        if (isViewActive()) {
            getView().onImageSuccess(image,isNeedUpdate);
        }
    }

    @Override
    public void onImageFailure(boolean isNetworkAvailable) {
        if (isViewActive()) {
            getView().onImageFailure(isNetworkAvailable);
        }
    }
}
