/*
 * Describes one uploaded image file by bucket, object id, length and MD5 and SHA-256 digests, as a
 * Gson-serializable parameter object filled through its constructor.
 */
package com.huawei.ai.comment.bean;

import com.google.gson.annotations.SerializedName;

public class ImageFilePara {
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
     * construct
     *
     * @param bucketId bucketId
     * @param fileLength fileLength
     * @param fileMd5 fileMd5
     * @param objectID objectID
     * @param sha256 sha256
     */
    public ImageFilePara(String bucketId, long fileLength, String fileMd5, String objectID, String sha256) {
        // The parameter objectID lands in objectId; every argument is stored as given, with no
        // null, length or digest-format checks.
        this.bucketId = bucketId;
        this.fileLength = fileLength;
        this.fileMd5 = fileMd5;
        this.objectId = objectID;
        this.sha256 = sha256;
    }

    public String getBucketId1() {
        return bucketId;
    }

    public void setBucketId1(String bucketId) {
        this.bucketId = bucketId;
    }

    public long getFileLength1() {
        return fileLength;
    }

    public void setFileLength1(long fileLength) {
        this.fileLength = fileLength;
    }

    public String getFileMd5() {
        return fileMd5;
    }

    public void setFileMd5(String fileMd5) {
        this.fileMd5 = fileMd5;
    }

    public String getObjectId1() {
        return objectId;
    }

    public void setObjectId1(String objectId) {
        this.objectId = objectId;
    }

    public String getSha256() {
        return sha256;
    }

    public void setSha256(String sha256) {
        this.sha256 = sha256;
    }

    @Override
    public String toString() {
        // String values are wrapped in single quotes while fileLength prints bare, e.g.
        // fileLength=2048, so a null string shows as 'null'.
        return "ImageFilePara{" +
                "bucketId='" + bucketId + '\'' +
                ", fileLength=" + fileLength +
                ", fileMd5='" + fileMd5 + '\'' +
                ", objectId='" + objectId + '\'' +
                ", sha256='" + sha256 + '\'' +
                '}';
    }
}
