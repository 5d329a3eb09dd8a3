package com.huawei.ai.presenter.interfaces;

import com.huawei.ai.presenter.base.BasePresenter;
import com.huawei.ai.view.interfaces.UserInfoView;
import com.huawei.fairy.history.network.UserAccount;

/**
 * 用户信息 presenter 接口
 */
public interface UserInfoViewPresenter extends BasePresenter<UserInfoView> {
    /**
     * 从数据库读取用户信息
     */
    void getUserInfoFromDb();

    /**
     * 保存用户信息到数据库
     *
     * @param userAccount 用户信息
     */
    void saveUserInfo2Db(UserAccount userAccount);
}
