/*
 * Request body for getNspUploadFileUrl, naming the bucket and object plus the file's length, MD5
 * and SHA-256; each JSON key is pinned by @SerializedName to the field's own name, so renaming a
 * field leaves the wire format unchanged.
 */
package com.huawei.ai.model.network;

import com.google.gson.annotations.SerializedName;

public class NspUploadMetadata {
    @SerializedName("bucketId")
    private String bucketId;
    @SerializedName("fileLength")
    private Long fileLength;
    @SerializedName("fileMd5")
    private String fileMd5;
    @SerializedName("objectId")
    private String objectId;
    @SerializedName("sha256")
    private String sha256;

    /**
     * Stores each argument without checks; the hash strings stay in whatever encoding the caller
     * produced.
     */
    public NspUploadMetadata(String bucketId, Long fileLength, String fileMd5, String objectId, String sha256) {
        this.bucketId = bucketId;
        this.fileLength = fileLength;
        this.fileMd5 = fileMd5;
        this.objectId = objectId;
        this.sha256 = sha256;
    }

    public String getBucketId() {
        return bucketId;
    }

    public String getObjectId() {
        return objectId;
    }

    public String getSha256() {
        return sha256;
    }

    public Long getFileLength() {
        return fileLength;
    }

    public String getFileMd5() {
        return fileMd5;
    }

    public void setBucketId(final String bucketId) {
        this.bucketId = bucketId;
    }

    public void setFileLength(final Long fileLength) {
        this.fileLength = fileLength;
    }

    public void setFileMd5(final String fileMd5) {
        this.fileMd5 = fileMd5;
    }

    public void setObjectId(final String objectId) {
        this.objectId = objectId;
    }

    public void setSha256(final String sha256) {
        this.sha256 = sha256;
    }
}
