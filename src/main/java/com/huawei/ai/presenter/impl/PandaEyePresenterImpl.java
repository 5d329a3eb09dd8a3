/*
 * Connects a panda-eye result screen to PandaEyeModelImpl. Call attachView first. The screen then
 * asks for data in one of three ways: by handing over a result JSON, by a network fetch keyed on
 * timestamp and user sub-id, or by converting an UploadDataBean. Each request passes this
 * presenter to the model as the callback, so results return through onSuccess, onFailure,
 * onGetRankingSuccess and the two image callbacks. Every callback forwards to the view only while
 * isViewActive holds, so results that arrive after detachView, or after the view was collected,
 * are dropped.
 */
package com.huawei.ai.presenter.impl;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.huawei.ai.model.bean.PandaEyeBean;
import com.huawei.ai.model.impl.PandaEyeModelImpl;
import com.huawei.ai.model.interfaces.SubProjectModel;
import com.huawei.ai.model.interfaces.SubProjectResultDataCallback;
import com.huawei.ai.presenter.interfaces.SubProjectResultPresenter;
import com.huawei.ai.view.interfaces.SubProjectResultView;
import com.huawei.commonlib.util.LogUtil;
import com.huawei.fairy.history.bean.UploadDataBean;

import java.lang.ref.WeakReference;

/**
 * presenter层 熊猫眼
 */
public class PandaEyePresenterImpl implements
        SubProjectResultPresenter<SubProjectResultView<PandaEyeBean>>, SubProjectResultDataCallback<PandaEyeBean> {
    private static final String TAG = "PandaEyePresenterImpl";
    /**
     * Held weakly so a pending model request does not keep a closed screen in memory; null before
     * attachView and after detachView.
     */
    private WeakReference<SubProjectResultView<PandaEyeBean>> mView;
    private final PandaEyeModelImpl model = new PandaEyeModelImpl();

    @Override
    public void attachView(SubProjectResultView<PandaEyeBean> view) {
        // Rejecting null here means a later null from the reference can only come from detach or
        // garbage collection.
        if (view == null) {
            throw new NullPointerException("IPoresResultView can not be null");
        }
        mView = new WeakReference<>(view);
    }

    @Override
    public boolean isViewActive() {
        // Both checks are needed: the field is null outside attach/detach, and get() yields null
        // once the view has been collected.
        return mView != null && mView.get() != null;
    }

    @Override
    public void detachView() {
        // Clearing and then nulling makes a second detach call a no-op.
        if (mView != null) {
            mView.clear();
            mView = null;
        }
    }

    @Override
    public SubProjectResultView<PandaEyeBean> getView() {
        // Returns null instead of dereferencing a null field when nothing is attached.
        if (mView != null) {
            return mView.get();
        } else {
            return null;
        }
    }

    /**
     * 熊猫眼 的数据回调
     */
    @Override
    public void onSuccess(PandaEyeBean pandaEyeBean) {
        // The bean is read for logging before the view check, so this log line appears even when
        // no view will be refreshed.
        LogUtil.e(TAG, "PandaEyeBean：" + pandaEyeBean.getScoreShow());
        if (isViewActive()) {
            getView().refreshUi(pandaEyeBean);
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
    public void parseResultJsonString(String json, long timestamp, boolean isNeedUpload, String userSubId, Bundle data) {
        // Bundles all arguments and this presenter as callback into one GetDetailBean for the
        // model; the isNeedUpload argument is stored through setDownload.
        SubProjectModel.GetDetailBean<PandaEyeBean> bean = new SubProjectModel.GetDetailBean<>();
        bean.setJson(json);
        bean.setTimestamp(timestamp);
        bean.setCallback(this);
        bean.setDownload(isNeedUpload);
        bean.setUserSubId(userSubId);
        bean.setData(data);
        model.getDataBean(bean);
    }

    @Override
    public void getResultFromNetwork(long timestamp , String userSubId) {
        model.getDataBeanFromNetwork(timestamp, this, userSubId);
    }


    @Override
    public void convert2SubProjectData(UploadDataBean uploadDataBean) {
        model.convert2SubProjectData(uploadDataBean, this);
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
