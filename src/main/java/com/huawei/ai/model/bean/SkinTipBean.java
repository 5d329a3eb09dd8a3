/*
 * Holds one page of a paged skin-knowledge tip listing: the total count, the page size, the page
 * number, and the tips on that page. No check ties the list's size to pageSize or totalCount.
 */
package com.huawei.ai.model.bean;

import com.huawei.commonlib.network.bean.SkinTipSetBean;

import java.util.List;

/**
 * Responsed Bean of getting skin knowleage data
 */
public class SkinTipBean {
    /**
     * 总条数
     */
    private int totalCount;

    /**
     * 单页数量
     */
    private int pageSize;

    /**
     * 当前查看第几页
     */
    private int pageNum;

    /**
     * Null until set; the setter stores the list reference as given and the getter returns that
     * same reference, so a caller's later changes to the list show through.
     */
    private List<SkinTipSetBean> skintipSet;

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public List<SkinTipSetBean> getSkintipSet() {
        return skintipSet;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setSkintipSet(List<SkinTipSetBean> skintipSet) {
        this.skintipSet = skintipSet;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    @Override
    public String toString() {
        // Prints the list through its own toString, so a null list appears as null.
        return "SkinTipBean{" + "pageNum=" + pageNum + ", pageSize=" + pageSize + ", totalCount=" + totalCount
            + ", skintipSet=" + skintipSet + '}';
    }
}
