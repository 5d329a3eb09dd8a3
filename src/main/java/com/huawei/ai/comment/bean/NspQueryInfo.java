/*
 * Query parameters naming one stored object by bucket name and object id. The @SerializedName keys
 * fix the JSON names Gson uses, whatever the accessors are called. Both values come from the
 * constructor and can be replaced later through the setters.
 */
package com.huawei.ai.comment.bean;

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

    public String getObjectId() {
        return objectId;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }
}
