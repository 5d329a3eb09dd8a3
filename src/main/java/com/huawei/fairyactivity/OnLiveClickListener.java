package com.huawei.fairyactivity;

import com.huawei.fairyactivity.bean.LaunchBean;

/**
 * 直播弹框的回调
 */
public interface OnLiveClickListener {
    /**
     * 弹框点击查看直播详情
     *
     * @param bean 上线事件类型实体
     */
    void showLiveDetail(LaunchBean bean);
}
