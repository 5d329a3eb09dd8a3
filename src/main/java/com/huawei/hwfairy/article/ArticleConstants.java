/*
 * Holds constants for the article pages: the cloud action name that raises a praise count, and an
 * extra type id. The private constructor prevents instances.
 */
package com.huawei.hwfairy.article;

/**
 * 文章页面常量集合
 *
 */
public class ArticleConstants {
    /**
     * 上云增加点赞数的行为字段
     */
    public static final String INCREASE_PRAISE_COUNT_STRING = "IncreasePraiseCount";

    /**
     * 该图文需要以H5形式在Fairy端展示时需增加的TypeID(FairyID 117440512)
     */
    public static final int TYPE_CLASSIC_PAPER_ACTION = 117440512;

    private ArticleConstants() {
    }
}
