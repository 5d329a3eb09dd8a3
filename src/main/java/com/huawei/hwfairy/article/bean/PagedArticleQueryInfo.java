/*
 * The two paging values are set once in the constructor, and the shown code reads them back only
 * through toString.
 */
package com.huawei.hwfairy.article.bean;

/**
 * 分页查询文章的条件：起始位置与每页条数
 */
public class PagedArticleQueryInfo {
    private int offset;

    private int size;

    public PagedArticleQueryInfo(int offset, int size) {
        this.offset = offset;
        this.size = size;
    }

    @Override
    public String toString() {
        return "PagedArticleQueryInfo{offset=" + offset + ", size=" + size + "}";
    }
}
