/*
 * Write-only holder of a sign-up. Setters fill the activity id, join time, reason, phone and user
 * id, and nothing here reads them back.
 */
package com.huawei.ai.model.bean;

/**
 * 用户报名活动信息
 */
public class ActivityJoinBean {
    private String activityId;

    /**
     * A long, so a millisecond time fits without overflow.
     */
    private long joinTimeStamp;

    private String reason;

    private String telephone;

    private String userId;

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setJoinTimeStamp(long joinTimeStamp) {
        this.joinTimeStamp = joinTimeStamp;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
