/*
 * Connects a red-area result screen to RedResultModelImpl. The screen attaches first and is held
 * weakly. It then requests data by handing over JSON, by fetching by timestamp and user sub-id, or
 * by converting an UploadDataBean, and in each case this presenter is the model's callback. The
 * model's answers (a RedBean, a failure with network state, ranking counts, or an image outcome)
 * are relayed to the view only while it still exists.
 */
package com.huawei.ai.presenter.impl;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.huawei.ai.model.bean.RedBean;
import com.huawei.ai.model.impl.RedResultModelImpl;
import com.huawei.ai.model.interfaces.SubProjectModel;
import com.huawei.ai.model.interfaces.SubProjectResultDataCallback;
import com.huawei.ai.presenter.interfaces.SubProjectResultPresenter;
import com.huawei.ai.view.interfaces.SubProjectResultView;
import com.huawei.fairy.history.bean.UploadDataBean;

import java.lang.ref.WeakReference;

/**
 * presenter层 红区
 */
public class RedResultPresenterImpl implements SubProjectResultPresenter<SubProjectResultView<RedBean>>, SubProjectResultDataCallback<RedBean> {
    private static final String TAG = "RedResultPresenterImpl";
    /**
     * Weakly held so the model's callbacks do not prolong the screen's lifetime; null before
     * attach and after detach.
     */
    private WeakReference<SubProjectResultView<RedBean>> redView;
    private final RedResultModelImpl redModel = new RedResultModelImpl();

    @Override
    public void attachView(SubProjectResultView<RedBean> view) {
        // A null view is rejected immediately instead of being stored.
        if (view == null) {
            throw new NullPointerException("IPoresResultView can not be null");
        }
        redView = new WeakReference<>(view);
    }

    @Override
    public boolean isViewActive() {
        // False before attach, after detach, or once the view has been garbage collected.
        return redView != null && redView.get() != null;
    }

    @Override
    public void detachView() {
        if (redView != null) {
            redView.clear();
            redView = null;
        }
    }

    @Override
    public SubProjectResultView<RedBean> getView() {
        // Dereferences the field directly; every caller in this class checks isViewActive first.
        return redView.get();
    }

    /**
     * 红区 数据解析
     */
    @Override
    public void parseResultJsonString(String json, long timestamp, boolean isNeedUpload, String userSubId, Bundle data) {
        // Gathers the request into one GetDetailBean, registering this presenter as the callback;
        // isNeedUpload is stored via setDownload.
        SubProjectModel.GetDetailBean<RedBean> bean = new SubProjectModel.GetDetailBean<>();
        bean.setJson(json);
        bean.setTimestamp(timestamp);
        bean.setCallback(this);
        bean.setDownload(isNeedUpload);
        bean.setUserSubId(userSubId);
        bean.setData(data);
        redModel.getDataBean(bean);
    }

    @Override
    public void getResultFromNetwork(long timestamp, String userSubId) {
        redModel.getDataBeanFromNetwork(timestamp, this, userSubId);
    }

    @Override
    public void convert2SubProjectData(UploadDataBean uploadDataBean) {
        redModel.convert2SubProjectData(uploadDataBean, this);
    }

    @Override
    public void onSuccess(RedBean redBean) {
        if (isViewActive()) {
            // Only reached while the view exists, so a result arriving after detach is discarded.
            getView().refreshUi(redBean);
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
