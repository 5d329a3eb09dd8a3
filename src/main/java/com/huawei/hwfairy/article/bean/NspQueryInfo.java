/*
 * Pairs a bucket name with an object ID, which Gson reads and writes under the keys given in
 * @SerializedName, "bucketName" and "objectId".
 */
package com.huawei.hwfairy.article.bean;

import com.google.gson.annotations.SerializedName;

public class NspQueryInfo {
    /**
     * bucketName：数据桶名称
     */
    @SerializedName("bucketName")
    private String bucketName;

    /**
     * objectId：对象ID
     */
    @SerializedName("objectId")
    private String objectId;

    /**
     * Both values are stored without checks, so null or empty input passes through unchanged.
     */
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
