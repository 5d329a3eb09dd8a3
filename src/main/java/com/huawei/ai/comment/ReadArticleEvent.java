/*
 * Carries the id of the read article, fixed once at construction.
 */
package com.huawei.ai.comment;

/**
 * Posted when the cloud has counted a read of an article.
 */
public class ReadArticleEvent {
    private final String articleId;

    public ReadArticleEvent(String articleId) {
        this.articleId = articleId;
    }
}
