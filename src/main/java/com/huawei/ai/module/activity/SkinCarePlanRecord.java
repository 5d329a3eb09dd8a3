package com.huawei.ai.module.activity;

import com.google.gson.annotations.SerializedName;

/**
 * Record of a user's participation in a skin care plan
 */
public class SkinCarePlanRecord {
    /**
     * Immutable record: values are set only in the constructor and read through getters, so it
     * changes only through Gson or a new instance.
     */
    @SerializedName("act_time")
    private int actTime;
    @SerializedName("currmonth_sign_num")
    private int monthSignNum;
    /**
     * Both time fields are longs kept as passed; unit and epoch come from the caller or the JSON.
     */
    @SerializedName("join_timestamp")
    private long joinTimestamp;
    @SerializedName("plan_id")
    private String planId;
    @SerializedName("time_stamp")
    private long timestamp;
    @SerializedName("user_id")
    private String userId;
    /**
     * A String, not a number, as the JSON key user_select_day delivers it; no parsing happens
     * here.
     */
    @SerializedName("user_select_day")
    private String userSelectDay;

    /**
     * The argument order mirrors the field order; the two int and two long parameters can be
     * swapped silently, so check call sites when editing.
     */
    public SkinCarePlanRecord(int actTime, int monthSignNum, long joinTimestamp,
                   String planId, long timestamp, String userId, String userSelectDay) {
        // The JSON key is "act_time"; no unit or meaning is given for this count here.
        this.actTime = actTime;
        this.monthSignNum = monthSignNum; // Number of sign-ins this month
        this.joinTimestamp = joinTimestamp; // Time of joining the plan
        this.planId = planId; // Participation plan ID
        this.timestamp = timestamp;
        this.userId = userId; // User ID
        this.userSelectDay = userSelectDay; // Days set for the user to participate
    }

    public int getActTime() {
        return actTime;
    }

    public int getMonthSignNum() {
        return monthSignNum;
    }

    public long getJoinTimestamp() {
        return joinTimestamp;
    }

    public String getPlanId() {
        return planId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserSelectDay() {
        return userSelectDay;
    }
}
