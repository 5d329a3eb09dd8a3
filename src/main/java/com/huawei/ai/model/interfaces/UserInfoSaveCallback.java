/*
 * Callback for a user info operation: a UI refresh with the bean, plus outcome signals.
 */
package com.huawei.ai.model.interfaces;

import com.huawei.fairy.history.bean.UserInfoBean;

/**
 * 类 描 述：UserInfoSaveCallback
 */

public interface UserInfoSaveCallback {
    void refreshUi(UserInfoBean userInfoBean);

    void onSuccess();

    void onFailure();

    void onError();

    void onComplete();
}
