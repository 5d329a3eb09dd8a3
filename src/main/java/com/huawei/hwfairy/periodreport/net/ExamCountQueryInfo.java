/*
 * Request body for the weekly-or-monthly exam-count endpoint; Gson writes each field under its
 * snake_case serialized name, such as user_id.
 */
package com.huawei.hwfairy.periodreport.net;

import com.google.gson.annotations.SerializedName;

public class ExamCountQueryInfo {

    @SerializedName("time_stamp_end")
    private long timeStampEnd;

    @SerializedName("time_stamp_start")
    private long timeStampStart;

    @SerializedName("user_id")
    private String userId;

    @SerializedName("user_subid")
    private String userSubid;

    /**
     * The end timestamp comes first and the start second, so callers must pass them in that order.
     */
    public ExamCountQueryInfo(long mTimeStampEnd, long mTimeStampStart, String mUserId, String mUserSubid) {
        this.timeStampEnd = mTimeStampEnd;
        this.timeStampStart = mTimeStampStart;
        this.userId = mUserId;
        this.userSubid = mUserSubid;
    }

}
