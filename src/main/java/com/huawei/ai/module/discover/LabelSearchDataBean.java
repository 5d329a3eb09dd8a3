package com.huawei.ai.module.discover;

/**
 * 按标签查询文章的结果
 */
public class LabelSearchDataBean {
    /**
     * 一页文章数据
     */
    public static class DataBean {
    }
}
