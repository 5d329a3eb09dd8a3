/*
 * Connects the overall skin-test result screen to a CompositeModelImpl. Loading from a JSON
 * string, fetching by id from the network and converting upload data are all delegated to the
 * model, with this presenter registered as the callback. The model's result, error, ranking and
 * image callbacks are relayed to the view. A callback reaches the view only when the weak
 * reference still resolves, so detaching the view silently discards results still in flight.
 */
package com.huawei.ai.presenter.impl;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.huawei.ai.model.impl.CompositeModelImpl;
import com.huawei.ai.model.interfaces.SubProjectModel;
import com.huawei.ai.model.interfaces.SubProjectResultDataCallback;
import com.huawei.ai.presenter.interfaces.SubProjectResultPresenter;
import com.huawei.ai.view.interfaces.SubProjectResultView;
import com.huawei.commonlib.util.LogUtil;
import com.huawei.fairy.history.bean.CompositeBean;
import com.huawei.fairy.history.bean.UploadDataBean;

import java.lang.ref.WeakReference;

/**
 * 测肤结果
 */
public class CompositePresenterImpl implements SubProjectResultPresenter<SubProjectResultView<CompositeBean>>,
                                                SubProjectResultDataCallback<CompositeBean> {
    private static final String TAG = "CompositePresenterImpl";

    /**
     * Single model instance for the presenter's lifetime; it receives every request and reports
     * back through this object.
     */
    private final CompositeModelImpl comModel = new CompositeModelImpl();

    /**
     * Weak reference to the screen; null before attachView and after detachView, and it may also
     * resolve to null once the view is collected.
     */
    private WeakReference<SubProjectResultView<CompositeBean>> comView;

    @Override
    public void attachView(SubProjectResultView<CompositeBean> view) {
        if (view == null) {
            throw new NullPointerException("ICompositeView can not be null");
        }
        comView = new WeakReference<>(view);
    }

    @Override
    public boolean isViewActive() {
        return comView != null && comView.get() != null;
    }

    @Override
    public void detachView() {
        if (comView != null) {
            comView.clear();
            comView = null;
        }
    }

    @Override
    public SubProjectResultView<CompositeBean> getView() {
        // Assumes the view is attached; with the field null this throws, so callers check
        // isViewActive first.
        return comView.get();
    }

    @Override
    public void parseResultJsonString(String jsonString, long timeStamp, boolean isNeedDownLoadFromNet,
                                      String userSubProjectId, Bundle data) {
        // Bundles all arguments into one bean, including this presenter as the callback that
        // receives the parsed CompositeBean.
        SubProjectModel.GetDetailBean<CompositeBean> detailBean = new SubProjectModel.GetDetailBean<>();
        detailBean.setJson(jsonString);
        detailBean.setTimestamp(timeStamp);
        detailBean.setCallback(this);
        detailBean.setDownload(isNeedDownLoadFromNet);
        detailBean.setUserSubId(userSubProjectId);
        detailBean.setData(data);
        comModel.getDataBean(detailBean);
    }

    @Override
    public void getResultFromNetwork(long id, String updateTime) {
        comModel.getDataBeanFromNetwork(id, this, updateTime);
    }

    @Override
    public void convert2SubProjectData(UploadDataBean dataBean) {
        comModel.convert2SubProjectData(dataBean, this);
    }

    @Override
    public void onSuccess(CompositeBean data) {
        // Logs whether the view is still present before the guarded refresh, which shows when a
        // result arrived too late.
        LogUtil.e(TAG, "CompositeBean：isViewActive  " + isViewActive());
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
        // Logged before the check, so the values are recorded even when there is no view; the view
        // gets the total count first, then the ranking.
        LogUtil.e(TAG, "rank   " + currentRanking + " score " + totalPeopleCount);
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
