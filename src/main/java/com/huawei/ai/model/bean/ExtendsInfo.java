/*
 * Wraps a single ExtendsTags object under tags, which stays null until setTags is called.
 */
package com.huawei.ai.model.bean;

/**
 * 扩展信息，存放各类数据所关联的扩展信息，比如标签等
 */
public class ExtendsInfo {
    /**
     * 标签
     */
    private ExtendsTags tags;

    public ExtendsTags getTags() {
        return tags;
    }

    public void setTags(ExtendsTags tags) {
        this.tags = tags;
    }
}
