package com.huawei.ai.model.bean;

/**
 * 运营文章列表
 */
public class BannerBean {
}
