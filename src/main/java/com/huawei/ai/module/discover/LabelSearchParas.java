package com.huawei.ai.module.discover;

/**
 * 标签文章查询条件
 */
public class LabelSearchParas {
}
