/*
 * Connects the nasolabial fold result screen to a NasolabialFoldModelImpl. Each request method
 * packages its input and passes this presenter as the callback. The model's answers come back
 * through the SubProjectResultDataCallback methods, which relay them to the view. The view is held
 * by weak reference and reached only after isViewActive succeeds, so results arriving after
 * detachView, or after the view is collected, are dropped. getView returns null rather than
 * throwing when no view is attached.
 */
package com.huawei.ai.presenter.impl;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.huawei.ai.model.bean.NasolabialFoldBean;
import com.huawei.ai.model.impl.NasolabialFoldModelImpl;
import com.huawei.ai.model.interfaces.SubProjectModel;
import com.huawei.ai.model.interfaces.SubProjectResultDataCallback;
import com.huawei.ai.presenter.interfaces.SubProjectResultPresenter;
import com.huawei.ai.view.interfaces.SubProjectResultView;
import com.huawei.commonlib.util.LogUtil;
import com.huawei.fairy.history.bean.UploadDataBean;

import java.lang.ref.WeakReference;

/**
 * Acts both as the screen's presenter and as the model's result callback, so the same object
 * starts a request and receives its outcome.
 */
public class NasolabialFoldPresenterImpl implements SubProjectResultPresenter<SubProjectResultView<NasolabialFoldBean>>, SubProjectResultDataCallback<NasolabialFoldBean> {
    private static final String TAG = "NasolabialFoldPresenterImpl";

    /**
     * Created once with the presenter and used for every request it makes.
     */
    private final NasolabialFoldModelImpl model = new NasolabialFoldModelImpl();
    /**
     * Weak so the screen can be collected while a model request is still pending; null before
     * attachView and after detachView.
     */
    private WeakReference<SubProjectResultView<NasolabialFoldBean>> mView;

    @Override
    public void attachView(SubProjectResultView<NasolabialFoldBean> view) {
        if (view == null) {
            throw new NullPointerException("IPoresResultView can not be null");
        }
        mView = new WeakReference<>(view);
    }

    @Override
    public boolean isViewActive() {
        return mView != null && mView.get() != null;
    }

    @Override
    public void detachView() {
        if (mView != null) {
            mView.clear();
            mView = null;
        }
    }

    @Override
    public SubProjectResultView<NasolabialFoldBean> getView() {
        // Null-safe, unlike presenters that dereference the field directly: it yields null both
        // when detached and when the referent has been collected.
        if (mView != null) {
            return mView.get();
        } else {
            return null;
        }
    }

    @Override
    public void parseResultJsonString(String jsonString, long timeStamp, boolean isNeedDownLoadFromNet,
                                      String userSubProjectId, Bundle data) {
        // Gathers every argument into one bean for the model; the callback set here is how
        // onSuccess or onFailure is reached later.
        SubProjectModel.GetDetailBean<NasolabialFoldBean> detailBean = new SubProjectModel.GetDetailBean<>();
        detailBean.setJson(jsonString);
        detailBean.setTimestamp(timeStamp);
        detailBean.setCallback(this);
        detailBean.setDownload(isNeedDownLoadFromNet);
        detailBean.setUserSubId(userSubProjectId);
        detailBean.setData(data);
        model.getDataBean(detailBean);
    }

    @Override
    public void getResultFromNetwork(long id, String updateTime) {
        model.getDataBeanFromNetwork(id, this, updateTime);
    }

    @Override
    public void convert2SubProjectData(UploadDataBean dataBean) {
        model.convert2SubProjectData(dataBean, this);
    }

    @Override
    public void onSuccess(NasolabialFoldBean data) {
        // The bean is read for logging before the view check, so the model must pass a non-null
        // result here.
        LogUtil.e(TAG, "NasolabialFoldBean：" + data.getNasolabialFoldScoreShow());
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
