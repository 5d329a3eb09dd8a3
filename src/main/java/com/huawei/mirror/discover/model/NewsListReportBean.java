/*
 * Holds a tag-tab string and an int source for a news-list report.
 */
package com.huawei.mirror.discover.model;

public class NewsListReportBean {
    /**
     * 标签页
     */
    private String mTagTab;

    /**
     * 源
     */
    private int mSource;

    public String getTagTab() {
        return mTagTab;
    }

    public void setTagTab(String tagTab) {
        this.mTagTab = tagTab;
    }

    public int getSource() {
        return mSource;
    }

    public void setSource(int source) {
        this.mSource = source;
    }
}
