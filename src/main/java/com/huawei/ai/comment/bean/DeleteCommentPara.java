/*
 * Write-once holder. The constructor sets the three ids, and there are no getters or setters.
 */
package com.huawei.ai.comment.bean;

/**
 * Which comment or reply to delete: its author, its id and the article it is under.
 */
public class DeleteCommentPara {
    private String userId;
    private String commentId;
    private String mediaId;

    public DeleteCommentPara(String userId, String commentId, String mediaId) {
        this.userId = userId;
        this.commentId = commentId;
        this.mediaId = mediaId;
    }
}
