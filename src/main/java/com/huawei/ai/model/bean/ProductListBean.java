package com.huawei.ai.model.bean;

/**
 * 收藏的商品列表
 */
public class ProductListBean {
}
