/*
 * Loads and saves user profile data through UserInfoSaveModelImpl, which is built with this
 * presenter as its callback. getUserInfoFromDb and saveUserInfo2Db forward to the model. The model
 * answers through refreshUi with a UserInfoBean or through onComplete, and both reach the view
 * only while it is alive. onSuccess, onError and onFailure are accepted but do nothing.
 */
package com.huawei.ai.presenter.impl;

import com.huawei.ai.model.impl.UserInfoSaveModelImpl;
import com.huawei.ai.model.interfaces.UserInfoSaveCallback;
import com.huawei.ai.presenter.interfaces.UserInfoViewPresenter;
import com.huawei.ai.view.interfaces.UserInfoView;
import com.huawei.commonlib.util.LogUtil;
import com.huawei.fairy.history.bean.UserInfoBean;
import com.huawei.fairy.history.network.UserAccount;

import java.lang.ref.WeakReference;

/**
 * UserInfoViewPresenterImpl
 */
public class UserInfoViewPresenterImpl implements UserInfoViewPresenter, UserInfoSaveCallback {
    private static final String TAG = "UserInfoViewPresenterIm";
    private WeakReference<UserInfoView> mView;
    /**
     * Gets this presenter at construction, so the callback is wired before any request; set to
     * null by detachView.
     */
    private UserInfoSaveModelImpl model = new UserInfoSaveModelImpl(this);
    @Override
    public void attachView(UserInfoView view) {
        if (view == null) {
            throw new NullPointerException("AnalysisView can not be null");
        }
        mView = new WeakReference<>(view);
    }

    @Override
    public boolean isViewActive() {
        // False before attach, after detach, or after the view has been collected.
        return mView != null && mView.get() != null;
    }

    @Override
    public void detachView() {
        if (mView != null) {
            mView.clear();
            mView = null;
        }
        // After detach this instance has no model for further get or save calls.
        if (model!=null) {
            model = null;
        }
    }

    @Override
    public UserInfoView getView() {
        // Reads the field directly; callers here check isViewActive first.
        return mView.get();
    }

    @Override
    public void getUserInfoFromDb() {
        model.getUserInfoFromDb();
    }

    @Override
    public void saveUserInfo2Db(UserAccount userAccount) {
        model.saveUserInfo2Db(userAccount);
    }
    @Override
    public void refreshUi(UserInfoBean userInfoBean) {
        if (isViewActive()) {

            LogUtil.i(TAG, "refreshUi: ");
            getView().refreshUi(userInfoBean);
        }
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onError() {
    }

    @Override
    public void onFailure() {
    }

    @Override
    public void onComplete() {
        if (isViewActive()) {
            getView().onComplete();
        }
    }
}
