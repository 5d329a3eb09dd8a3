package com.huawei.ai.model.interfaces;

import com.huawei.fairy.history.network.UserAccount;

/**
 * 类 描 述：用户信息获取及保持 Model Class
 */

public interface UserInfoSaveModel {
    void getUserInfoFromDb();

    /**
     * Persists the given account into the local database.
     */
    void saveUserInfo2Db(UserAccount userAccount);
}
