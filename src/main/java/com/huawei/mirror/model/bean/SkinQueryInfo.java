/*
 * Query condition that Gson maps to and from JSON under the keys examType, startTime, isGetDetail
 * and endTime, and that is Serializable so it can be passed on whole. It can be filled field by
 * field through setters after the no-argument constructor, or built in one step with the
 * three-argument constructor.
 */
package com.huawei.mirror.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
* 查询条件
*
*/
public class SkinQueryInfo implements Serializable {
    private static final long serialVersionUID = 6926477185272344277L;

    @SerializedName("examType")
    private int examType;
    @SerializedName("startTime")
    private long startTime;
    /**
     * The JSON key keeps the is prefix through SerializedName, while the accessors are named
     * isGetDetail and setGetDetail.
     */
    @SerializedName("isGetDetail")
    private boolean isGetDetail;
    @SerializedName("endTime")
    private long endTime;

    public SkinQueryInfo() {
    }

    public long getEndTime() {
        return endTime;
    }

    public int getExamType() {
        return examType;
    }

    public long getStartTime() {
        return startTime;
    }

    public boolean isGetDetail() {
        return isGetDetail;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setExamType(int examType) {
        this.examType = examType;
    }

    public void setGetDetail(boolean getDetail) {
        this.isGetDetail = getDetail;
    }

    /**
     * The parameter name differs from the field, but the value is stored as startTime and sent
     * under the startTime key.
     */
    public void setStartTime(long examTimeStamp) {
        this.startTime = examTimeStamp;
    }

    /**
     * Sets only the time range and the detail flag; examType keeps its default of 0 unless
     * setExamType is called afterwards.
     */
    public SkinQueryInfo(long startTime, boolean isGetDetail, long endTime) {
        this.startTime = startTime;
        this.isGetDetail = isGetDetail;
        this.endTime = endTime;
    }
}
