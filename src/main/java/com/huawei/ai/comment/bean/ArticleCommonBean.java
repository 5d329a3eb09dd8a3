/*
 * Read-only holder of an article's author and counts. It has no setters, so the values come only
 * from whatever fills the fields directly.
 */
package com.huawei.ai.comment.bean;

/**
 * 文章的公共信息：作者头像、昵称、点赞、收藏和评论数
 */
public class ArticleCommonBean {
    private String headImg;

    private String userNickName;

    private String userBucketname;

    private int praisenumber;

    /**
     * isPraised and isCollected are int flags, not booleans.
     */
    private int isPraised;

    private int isCollected;

    private int commentnumber;

    public String getHeadImg() {
        return headImg;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public String getUserBucketname() {
        return userBucketname;
    }

    public int getPraisenumber() {
        return praisenumber;
    }

    public int getIsPraised() {
        return isPraised;
    }

    public int getIsCollected() {
        return isCollected;
    }

    public int getCommentnumber() {
        return commentnumber;
    }
}
