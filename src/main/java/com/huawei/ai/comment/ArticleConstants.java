/*
 * Holds the shared constants of the comment module: integer type codes for collecting, liking,
 * commenting on and reporting articles and comments, plus two string keys. Each collect, like and
 * comment code has a matching cancel or companion code one value apart, so paired actions can be
 * told apart by their low bits.
 */
package com.huawei.ai.comment;

/**
 * 评论区常量类
 */

public class ArticleConstants {
    /**
     * 专家内容的句柄值
     */
    public static final int TYPE_CLASSIC_PAPER_ACTION = 0X7000000;

    /**
     * 文章收藏类型
     */
    public static final int TYPE_ARTICLE_COLLECT = 0x30000101;
    /**
     * 取消文章收藏类型
     */
    public static final int TYPE_ARTICLE_CANCEL_COLLECT = 0x30000102;
    /**
     * 文章点赞类型
     */
    public static final int TYPE_ARTICLE_SUPPORT = 0x32000101;

    /**
     * 取消文章点赞类型
     */
    public static final int TYPE_ARTICLE_SUPPORT_CANCEL = 0x32000102;

    /**
     * 评论点赞类型
     */
    public static final int TYPE_COMMENT_SUPPORT = 0x32000103;
    /**
     * 取消评论点赞类型
     */
    public static final int TYPE_COMMENT_SUPPORT_CANCEL = 0x32000104;
    /**
     * 我发表的评论状态类型
     */
    public static final int TYPE_ARTICLE_COMMENT_PUT = 0x33000101;
    /**
     * 别人发表的评论状态类型
     */
    public static final int TYPE_OTHER_COMMENT_PUT = 0x33000102;
    /**
     * 评论举报
     */
    public static final int TYPE_COMMENT_REPORT = 0x33000103;

    /**
     * 文章评论，评论文章主题
     */
    public static final int TYPE_ARTICLE_COMMENT = 0x31000101;
    /**
     * 评论增加点赞的常量
     */
    public static final String INCREASE_PRAISE_COUNT_STRING = "IncreasePraiseCount";
    /**
     * 已经显示文章介绍弹框
     */
    public static final String HAD_SHOW_INTRODUCE_DIALOG = "had_show_introduce_dialog";

    /**
     * The private constructor keeps the class from being created, so the constants are read only
     * through the class name.
     */
    private ArticleConstants() {
    }
}
