/*
 * Carries the parameters of a metadata query, named for Gson by the snake_case keys in
 * @SerializedName; every value, timestamps included, is a String. It has no setters, so callers
 * cannot change it after construction.
 */
package com.huawei.feedbacklibrary.info;

import com.google.gson.annotations.SerializedName;

public class MetadataQueryInfo {
    @SerializedName("mac_address")
    private String mMacAddress;
    @SerializedName("time_stamp")
    private String mTimeStamp;
    @SerializedName("time_stamp_exam_end")
    private String mTimeStampExamEnd;
    @SerializedName("time_stamp_exam_start")
    private String mTimeStampExamStart;
    @SerializedName("user_id")
    private String mUserId;
    @SerializedName("user_subid")
    private String mUserSubid;

    public MetadataQueryInfo(String macAddress, String timeStamp, String timeStampExamEnd, String timeStampExamStart, String userId) {
        this.mMacAddress = macAddress;
        this.mTimeStamp = timeStamp;
        this.mTimeStampExamEnd = timeStampExamEnd;
        this.mTimeStampExamStart = timeStampExamStart;
        this.mUserId = userId;
        // The sub-id is not a constructor argument; every instance gets the fixed value "1".
        this.mUserSubid = "1";
    }

    public String getMacAddress() {
        return this.mMacAddress;
    }

    public String getTimeStamp() {
        return this.mTimeStamp;
    }

    public String getTimeStampExamEnd() {
        return this.mTimeStampExamEnd;
    }

    public String getTimeStampExamStart() {
        return this.mTimeStampExamStart;
    }

    public String getUserId() {
        return this.mUserId;
    }

    public String getUserSubid() {
        return this.mUserSubid;
    }
}
