/*
 * Upload payload that pairs one exam record's timestamp, type and userSubId with a result detail
 * object of type UploadDataBean.DetailBean. Gson reads and writes each field under the key named
 * by SerializedName. It is filled through plain setters after construction, and every field stays
 * at its default (0 or null) until set.
 */
package com.huawei.mirror.model.bean;

import com.google.gson.annotations.SerializedName;
import com.huawei.fairy.history.bean.UploadDataBean;

import java.io.Serializable;

/**
 * 上传数据
 *
 */
public class SyncDataBean implements Serializable {
    private static final long serialVersionUID = -5828520991982011226L;

    @SerializedName("examTimestamp")
    private long examTimestamp;
    /**
     * The detail type comes from UploadDataBean, so its JSON shape is defined there; when this
     * field is not null it must itself be Serializable for Java serialization of this bean to
     * succeed.
     */
    @SerializedName("skinExamResultDetail")
    private UploadDataBean.DetailBean skinExamResultDetail;
    @SerializedName("examType")
    private int examType;
    @SerializedName("userSubId")
    private String userSubId;

    public SyncDataBean() {
    }

    public long getExamTimestamp() {
        return examTimestamp;
    }

    public int getExamType() {
        return examType;
    }

    public UploadDataBean.DetailBean getSkinExamResultDetail() {
        return skinExamResultDetail;
    }

    public String getUserSubId() {
        return userSubId;
    }

    public void setExamTimestamp(long examTimeStamp) {
        this.examTimestamp = examTimeStamp;
    }

    public void setExamType(int examType) {
        this.examType = examType;
    }

    public void setSkinExamResultDetail(UploadDataBean.DetailBean skinExamResultDetail) {
        this.skinExamResultDetail = skinExamResultDetail;
    }

    public void setUserSubId(String userSubId) {
        this.userSubId = userSubId;
    }
}
