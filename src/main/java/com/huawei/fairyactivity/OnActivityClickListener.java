package com.huawei.fairyactivity;

import com.huawei.fairyactivity.bean.FairyBannerBean;
import com.huawei.fairyactivity.bean.LaunchBean;

/**
 * 活动弹框的回调
 */
public interface OnActivityClickListener {
    /**
     * banner个人中心进入活动详情
     * @param detail  实体数据
     */
    void showActivityDetail(FairyBannerBean.Detail detail);

    /**
     * 弹框点击查看活动详情
     *
     * @param url        活动详情URL
     * @param activityId 活动ID
     * @param startTime  开始时间
     * @param endTime    结束时间
     */
    void showActivityDetail(String url, String activityId, long startTime, long endTime);

    /**
     * 文章跳转回调
     * @param bean  作为直播/文章参数实体
     */
    void showArticleDetail(LaunchBean bean);

}
