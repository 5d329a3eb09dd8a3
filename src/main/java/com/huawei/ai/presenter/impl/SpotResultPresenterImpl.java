/*
 * Connects a spot result screen to SpotResultModelImpl. The screen is attached first and held
 * through a weak reference. Parsing a JSON result, fetching by timestamp and user sub-id, and
 * converting an UploadDataBean all give this presenter to the model as its callback. The model's
 * answers (a SpotBean, a failure flag, ranking totals, or image results) are forwarded to the view
 * only while the reference still resolves.
 */
package com.huawei.ai.presenter.impl;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.huawei.ai.model.bean.SpotBean;
import com.huawei.ai.model.impl.SpotResultModelImpl;
import com.huawei.ai.model.interfaces.SubProjectModel;
import com.huawei.ai.model.interfaces.SubProjectResultDataCallback;
import com.huawei.ai.presenter.interfaces.SubProjectResultPresenter;
import com.huawei.ai.view.interfaces.SubProjectResultView;
import com.huawei.fairy.history.bean.UploadDataBean;

import java.lang.ref.WeakReference;

/**
 * presenter层 斑点
 */
public class SpotResultPresenterImpl implements SubProjectResultPresenter<SubProjectResultView<SpotBean>>, SubProjectResultDataCallback<SpotBean> {
    private static final String TAG = "SpotResultPresenterImpl";
    /**
     * Weak so an outstanding model request cannot keep the screen alive; null outside the
     * attach/detach window.
     */
    private WeakReference<SubProjectResultView<SpotBean>> spotView;
    private final SpotResultModelImpl spotModel = new SpotResultModelImpl();

    @Override
    public void attachView(SubProjectResultView<SpotBean> view) {
        // Null is refused here so only detach or collection can empty the reference later.
        if (view == null) {
            throw new NullPointerException("IPoresResultView can not be null");
        }
        spotView = new WeakReference<>(view);
    }

    @Override
    public boolean isViewActive() {
        // Checks the reference holder and its target separately, since either can be null.
        return spotView != null && spotView.get() != null;
    }

    @Override
    public void detachView() {
        if (spotView != null) {
            spotView.clear();
            spotView = null;
        }
    }

    @Override
    public SubProjectResultView<SpotBean> getView() {
        // No null check on the field; callers here guard with isViewActive first.
        return spotView.get();
    }

    /**
     * 斑点 数据解析
     */
    @Override
    public void parseResultJsonString(String json, long timestamp, boolean isNeedUpload, String userSubId, Bundle data) {
        // Wraps all request data with this presenter as callback into a GetDetailBean;
        // isNeedUpload is stored via setDownload.
        SubProjectModel.GetDetailBean<SpotBean> bean = new SubProjectModel.GetDetailBean<>();
        bean.setJson(json);
        bean.setTimestamp(timestamp);
        bean.setCallback(this);
        bean.setDownload(isNeedUpload);
        bean.setUserSubId(userSubId);
        bean.setData(data);
        spotModel.getDataBean(bean);
    }

    @Override
    public void getResultFromNetwork(long timestamp, String userSubId) {
        spotModel.getDataBeanFromNetwork(timestamp, this, userSubId);
    }

    @Override
    public void convert2SubProjectData(UploadDataBean uploadDataBean) {
        spotModel.convert2SubProjectData(uploadDataBean, this);
    }

    @Override
    public void onSuccess(SpotBean spotBean) {
        if (isViewActive()) {
            // Delivered only while the view exists; later answers are ignored.
            getView().refreshUi(spotBean);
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
