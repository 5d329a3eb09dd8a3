package com.huawei.ai.model.bean;

/**
 * 收藏查询条件
 */
public class CollectedSomething {
}
