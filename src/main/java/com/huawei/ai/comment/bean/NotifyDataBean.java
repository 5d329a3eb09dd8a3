/*
 * Extends ReplyDataBean with two read-only fields about the user who was replied to, so a
 * notification can show that user's bucket and head image.
 */
package com.huawei.ai.comment.bean;

/**
 * A reply notification: the reply, with the bucket and head image of the user replied to.
 */
public class NotifyDataBean extends ReplyDataBean {
    private String repliedBucketName;
    private String repliedUserHeadImg;

    public String getRepliedBucketName() {
        return repliedBucketName;
    }

    public String getRepliedUserHeadImg() {
        return repliedUserHeadImg;
    }
}
