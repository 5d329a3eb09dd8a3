/*
 * Carries one skin-exam record's metadata for syncSkinDetectionResultMetaData, which posts it and
 * also parses the reply into it; @SerializedName maps each field to a snake_case JSON key such as
 * time_stamp_exam_start.
 */
package com.huawei.ai.model.network;

import com.google.gson.annotations.SerializedName;

public class MetadataQueryInfo {
    @SerializedName("mac_address")
    private String macAddress;
    @SerializedName("time_stamp")
    private String timeStamp;
    @SerializedName("time_stamp_exam_end")
    private String timeStampExamEnd;
    @SerializedName("time_stamp_exam_start")
    private String timeStampExamStart;
    @SerializedName("user_id")
    private String userId;
    @SerializedName("user_subid")
    private String userSubId;

    /**
     * All values, timestamps included, are kept as strings with no parsing or checks, and there
     * are no setters, so an instance is fixed after construction apart from what Gson writes when
     * reading a reply.
     */
    public MetadataQueryInfo(String macAddress, String timeStamp, String timeStampExamEnd, String timeStampExamStart,
        String userId) {
        this.macAddress = macAddress;
        this.timeStamp = timeStamp;
        this.timeStampExamEnd = timeStampExamEnd;
        this.timeStampExamStart = timeStampExamStart;
        this.userId = userId;
        // sub user id is always fixed to "1"
        this.userSubId = "1";
    }

    public String getMacAddress() {
        return macAddress;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getTimeStampExamEnd() {
        return timeStampExamEnd;
    }

    public String getTimeStampExamStart() {
        return timeStampExamStart;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserSubId() {
        return userSubId;
    }
}
