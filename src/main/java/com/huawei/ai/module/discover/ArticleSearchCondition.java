package com.huawei.ai.module.discover;

/**
 * 文章查询条件
 */
public class ArticleSearchCondition {
}
