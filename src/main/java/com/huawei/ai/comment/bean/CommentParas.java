/*
 * Immutable once built: mediaId names the article, and page is the page of comments asked for.
 */
package com.huawei.ai.comment.bean;

/**
 * Query of one page of an article's comments.
 */
public class CommentParas {
    private String mediaId;
    private int page;

    public CommentParas(String mediaId, int page) {
        this.mediaId = mediaId;
        this.page = page;
    }

    public String getMediaId() {
        return mediaId;
    }

    public int getPage() {
        return page;
    }
}
