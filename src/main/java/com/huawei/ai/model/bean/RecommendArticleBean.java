package com.huawei.ai.model.bean;

/**
 * 推荐文章
 */
public class RecommendArticleBean {
}
