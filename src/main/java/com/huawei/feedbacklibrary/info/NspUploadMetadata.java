/*
 * Describes one uploaded file for Gson: the bucket and object ids that locate it, its length, and
 * its MD5 and SHA-256 digests, with JSON keys equal to the field names. The constructor sets all
 * five values, and each has a setter, so an instance can be filled in or corrected after it is
 * created.
 */
package com.huawei.feedbacklibrary.info;

import com.google.gson.annotations.SerializedName;

public class NspUploadMetadata {
    @SerializedName("bucketId")
    private String bucketId;
    @SerializedName("fileLength")
    private long fileLength;
    @SerializedName("fileMd5")
    private String fileMd5;
    @SerializedName("objectId")
    private String objectId;
    @SerializedName("sha256")
    private String sha256;

    /**
     * Stores the arguments as given; nothing here checks that the length or digests match any
     * file.
     */
    public NspUploadMetadata(String bucketId, long fileLength, String fileMd5, String objectId, String sha256) {
        this.bucketId = bucketId;
        this.fileLength = fileLength;
        this.fileMd5 = fileMd5;
        this.objectId = objectId;
        this.sha256 = sha256;
    }

    public String getBucketId() {
        return this.bucketId;
    }

    public void setBucketId(String bucketId) {
        this.bucketId = bucketId;
    }

    public long getFileLength() {
        return this.fileLength;
    }

    public void setFileLength(long fileLength) {
        this.fileLength = fileLength;
    }

    public String getFileMd5() {
        return this.fileMd5;
    }

    public void setFileMd5(String fileMd5) {
        this.fileMd5 = fileMd5;
    }

    public String getObjectId() {
        return this.objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getSha256() {
        return this.sha256;
    }

    public void setSha256(String sha256) {
        this.sha256 = sha256;
    }

    /**
     * Prints every field in declaration order, including both digests.
     */
    public String toString() {
        return "NspUploadMetadata{bucketId='" + this.bucketId + '\'' + ", fileLength=" + this.fileLength + ", fileMd5='" + this.fileMd5 + '\'' + ", objectId='" + this.objectId + '\'' + ", sha256='" + this.sha256 + '\'' + '}';
    }
}
