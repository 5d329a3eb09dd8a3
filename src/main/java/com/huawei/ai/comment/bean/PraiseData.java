/*
 * Holds one praise record as a mutable bean of eleven fields. These cover the media (id, type,
 * bucket), the praising user (id, head image, nickname, account type), a record id, an int type
 * and two replied-to ids. The nested PraiseDataBuilder gathers the same eleven values in its own
 * fields. Each create call builds a new PraiseData from them, so no bean exists or changes until
 * create runs.
 */
package com.huawei.ai.comment.bean;

/**
 * PraiseData这个类用于存储每条点赞的数据
 *
 */
public class PraiseData {
    /**
     * Unset fields keep Java defaults: null for the strings and 0 for mediaType, type and
     * accountType.
     */
    private int mediaType;
    private String id;
    private String mediaId;
    private String userId;
    /**
     * A plain int with no range check here; any value given to setType or to the builder is stored
     * as is.
     */
    private int type;
    private String repliedId;
    private String repliedUserId;
    private String userHeadImg;
    private String userNickName;
    private String bucketName;
    private int accountType;

    /**
     * getter method.
     *
     * @return mediaType
     */
    public int getMediaType() {
        return mediaType;
    }

    /**
     * setter method.
     *
     * @param mediaType mediaType
     */
    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getRepliedId() {
        return repliedId;
    }

    public void setRepliedId(String repliedId) {
        this.repliedId = repliedId;
    }

    public String getRepliedUserId() {
        return repliedUserId;
    }

    public void setRepliedUserId(String repliedUserId) {
        this.repliedUserId = repliedUserId;
    }

    public String getUserHeadImg() {
        return userHeadImg;
    }

    public void setUserHeadImg(String userHeadImg) {
        this.userHeadImg = userHeadImg;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public int getAccountType() {
        return accountType;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    @Override
    public String toString() {
        // Prints nine fields after a "PraiseData:" prefix. mediaType and accountType are left out,
        // so two records that differ only in those print the same.
        return "PraiseData: id= " + id +
                ", mediaId= " + mediaId +
                ", userId= " + userId +
                ", type= " + type +
                ", bucketName= " + bucketName +
                ", repliedId= " + repliedId +
                ", repliedUserId= " + repliedUserId +
                ", userHeadImg= " + userHeadImg +
                ", userNickName= " + userNickName;
    }

    /**
     * Each setter stores one value and returns this, and setting a value twice keeps the last one.
     * The builder is not reset after create, so reusing it carries earlier values into the next
     * record unless they are set again.
     */
    public static class PraiseDataBuilder {
        private int mediaType;
        private String id;
        private String mediaId;
        private String userId;
        private int type;
        private String repliedId;
        private String repliedUserId;
        private String userHeadImg;
        private String userNickName;
        private String bucketName;
        private int accountType;

        public PraiseDataBuilder setMediaType(
                int mediaType) {
            this.mediaType = mediaType;
            return this;
        }

        public PraiseDataBuilder setId(String id) {
            this.id = id;
            return this;
        }

        public PraiseDataBuilder setMediaId(String mediaId) {
            this.mediaId = mediaId;
            return this;
        }

        public PraiseDataBuilder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public PraiseDataBuilder setRepliedId(String repliedId) {
            this.repliedId = repliedId;
            return this;
        }

        public PraiseDataBuilder setRepliedUserId(String repliedUserId) {
            this.repliedUserId = repliedUserId;
            return this;
        }

        public PraiseDataBuilder setUserHeadImg(String userHeadImg) {
            this.userHeadImg = userHeadImg;
            return this;
        }

        public PraiseDataBuilder setUserNickName(String userNickName) {
            this.userNickName = userNickName;
            return this;
        }

        public PraiseDataBuilder setBucketName(String bucketName) {
            this.bucketName = bucketName;
            return this;
        }

        public PraiseDataBuilder setType(int type) {
            this.type = type;
            return this;
        }

        public PraiseDataBuilder setAccountType(int accountType) {
            this.accountType = accountType;
            return this;
        }

        /**
         * Returns a fresh PraiseData on every call; two calls on one builder give separate objects
         * with the same field values.
         */
        public PraiseData create() {
            return apply();
        }

        /**
         * Copies all eleven builder fields onto the new bean; unset builder fields pass their
         * defaults (null or 0) straight through.
         */
        private PraiseData apply() {
            PraiseData praise = new PraiseData();
            praise.setUserId(userId);
            praise.setId(id);
            praise.setType(type);
            praise.setMediaId(mediaId);
            praise.setRepliedId(repliedId);
            praise.setRepliedUserId(repliedUserId);
            praise.setUserHeadImg(userHeadImg);
            praise.setBucketName(bucketName);
            praise.setUserNickName(userNickName);
            praise.setMediaType(mediaType);
            praise.setAccountType(accountType);
            return praise;
        }
    }
}
