/*
 * Request body shared by the weekly and monthly report endpoints: one timestamp plus user and
 * sub-user ids, serialized as time_stamp, user_id and user_subid.
 */
package com.huawei.hwfairy.periodreport.net;

import com.google.gson.annotations.SerializedName;

public class WeeklyAndMonthReport {

    @SerializedName("time_stamp")
    private long timeStamp;

    @SerializedName("user_id")
    private String userId;

    @SerializedName("user_subid")
    private String userSubid;

    public WeeklyAndMonthReport(long mTimeStamp, String mUserId, String mUserSubid) {
        this.timeStamp = mTimeStamp;
        this.userId = mUserId;
        this.userSubid = mUserSubid;
    }
}
