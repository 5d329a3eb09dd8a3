/*
 * JSON body for the NSP download-URL lookup. It carries a bucket name and an object id that Gson
 * serializes under the same key names. The setters leave both fields mutable after construction.
 */
package com.huawei.hwfairy.periodreport.net;

import com.google.gson.annotations.SerializedName;

public class NspQueryInfo {

    @SerializedName("bucketName")
    private String bucketName;

    @SerializedName("objectId")
    private String objectId;

    public NspQueryInfo(String bucketName, String objectId) {
        this.bucketName = bucketName;
        this.objectId = objectId;
    }

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }
}
