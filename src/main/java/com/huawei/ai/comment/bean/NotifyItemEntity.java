/*
 * Wraps one notification-list entry as a NotifyDataBean plus the head-image URL to show, with a
 * flag recording whether that URL has been fetched.
 */
package com.huawei.ai.comment.bean;

/**
 * 通知列表点赞或者通知列表item实体(点赞列表、互动列表)
 *
 */
public class NotifyItemEntity {
    private String headImgHttpUrl;
    private NotifyDataBean dataBean;

    /**
     * Starts false, and nothing in this class changes it; callers set it through setHadGetImgUrl.
     */
    private boolean isHadGetImgUrl = false;

    public NotifyItemEntity(NotifyDataBean dataBean, String headImgHttpUrl) {
        this.dataBean = dataBean;
        this.headImgHttpUrl = headImgHttpUrl;
    }

    public String getHeadImgHttpUrl() {
        return headImgHttpUrl;
    }

    public void setHeadImgHttpUrl(String headImgHttpUrl) {
        this.headImgHttpUrl = headImgHttpUrl;
    }

    public NotifyDataBean getDataBean() {
        return dataBean;
    }

    public void setDataBean(NotifyDataBean dataBean) {
        this.dataBean = dataBean;
    }

    public boolean isHadGetImgUrl() {
        return isHadGetImgUrl;
    }

    public void setHadGetImgUrl(boolean hadGetImgUrl) {
        isHadGetImgUrl = hadGetImgUrl;
    }
}
