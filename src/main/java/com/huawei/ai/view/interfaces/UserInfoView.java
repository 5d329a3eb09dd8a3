package com.huawei.ai.view.interfaces;

import com.huawei.ai.view.base.BaseView;
import com.huawei.fairy.history.bean.UserInfoBean;

/**
 * View for User Info
 */
public interface UserInfoView extends BaseView<UserInfoBean> {
}
