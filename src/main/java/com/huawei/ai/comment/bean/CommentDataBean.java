/*
 * Holds one interaction record as a mutable bean: the media, the author, the content, a timestamp
 * and praise values. A nested fluent builder fills it. CommentBuilder keeps values in its own
 * fields and copies all twelve onto a bean only when create runs, so no bean is touched before
 * that call. The protected apply step is shared: create hands it a fresh CommentDataBean, and a
 * subclass builder can hand in its own subtype instance so the inherited fields are filled the
 * same way.
 */
package com.huawei.ai.comment.bean;

/**
 * CommentDataBean这个类中包含每条互动数据的字段
 *
 */
public class CommentDataBean {
    /**
     * Fields left unset keep Java defaults: null for the strings and 0 for timeStamp, praiseNum,
     * praised, mediaType and accountType.
     */
    private String mediaId;
    private String commentId;
    private String userId;
    private String userNickName;
    private String userHeadImg;
    private String content;
    private String bucketName;
    private long timeStamp;
    private int praiseNum;
    private int praised;
    private int mediaType;
    private int accountType;

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public String getUserHeadImg() {
        return userHeadImg;
    }

    public void setUserHeadImg(String userHeadImg) {
        this.userHeadImg = userHeadImg;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public int getPraised() {
        return praised;
    }

    public void setPraised(int praised) {
        this.praised = praised;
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
        // The text starts with a leading ", " separator and lists ten fields. mediaType and
        // accountType are left out, so two beans that differ only in those print identically.
        return ", mediaId= " + mediaId + ", timeStamp= " + timeStamp
                + ", commentId= " + commentId + ", userId= " + userId
                + ", userNickName= " + userNickName + ", userHeadImg= " + userHeadImg
                + ", bucketName= " + bucketName + ", content= " + content
                + ", praiseNum= " + praiseNum + ", praised= " + praised;
    }

    /**
     * Each setter stores one value and returns this for chaining, and setting a value twice keeps
     * the last one. The builder is not reset by create, so it can call create several times, and
     * each call yields a new bean carrying the values held at that moment.
     */
    public static class CommentBuilder {
        private String mediaId;
        /**
         * Named differently from the bean field; apply copies it into commentId.
         */
        private String commentIdStr;
        private int praised;
        private long timeStamp;
        private String userId;
        private String userNickName;
        private String userHeadImg;
        private String content;
        private int praiseNum;
        private String bucketName;
        private int mediaType;
        private int accountType;

        public CommentBuilder setMediaType(int mediaType) {
            this.mediaType = mediaType;
            return this;
        }

        public CommentBuilder setMediaId(String mediaId) {
            this.mediaId = mediaId;
            return this;
        }

        public CommentBuilder setTimeStamp(long timeStamp) {
            this.timeStamp = timeStamp;
            return this;
        }

        public CommentBuilder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public CommentBuilder setUserNickName(String userNickName) {
            this.userNickName = userNickName;
            return this;
        }

        public CommentBuilder setUserHeadImg(String userHeadImg) {
            this.userHeadImg = userHeadImg;
            return this;
        }

        public CommentBuilder setContent(String content) {
            this.content = content;
            return this;
        }

        public CommentBuilder setPraiseNum(int praiseNum) {
            this.praiseNum = praiseNum;
            return this;
        }

        public CommentBuilder setPraised(int praised) {
            this.praised = praised;
            return this;
        }

        public CommentBuilder setCommentIdStr(String commentIdStr) {
            this.commentIdStr = commentIdStr;
            return this;
        }

        public CommentBuilder setBucketName(String bucketName) {
            this.bucketName = bucketName;
            return this;
        }

        public CommentBuilder setAccountType(int accountType) {
            this.accountType = accountType;
            return this;
        }

        /**
         * Delegates to apply with a new instance, so a subclass that overrides create can still
         * reuse the copying step.
         */
        public CommentDataBean create() {
            return apply(new CommentDataBean());
        }

        /**
         * Copies every builder field onto the given bean, overwriting what it held, and returns
         * that same instance. Each setter call touches a separate field, so their order does not
         * change the result.
         */
        protected CommentDataBean apply(CommentDataBean dataBean) {
            dataBean.setContent(content);
            dataBean.setMediaId(mediaId);
            dataBean.setPraiseNum(praiseNum);
            dataBean.setUserId(userId);
            dataBean.setUserHeadImg(userHeadImg);
            dataBean.setBucketName(bucketName);
            dataBean.setUserNickName(userNickName);
            dataBean.setTimeStamp(timeStamp);
            dataBean.setPraised(praised);
            dataBean.setCommentId(commentIdStr);
            dataBean.setMediaType(mediaType);
            dataBean.setAccountType(accountType);
            return dataBean;
        }
    }
}
