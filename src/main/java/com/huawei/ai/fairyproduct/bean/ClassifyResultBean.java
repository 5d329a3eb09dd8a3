/*
 * Paged result from the server, mapped by Gson: one page of ProductDetailBean items plus paging
 * fields such as page number, size, total and next and previous page. There are no setters, so
 * values come only from deserialization. Keys missing from the JSON leave int fields at 0,
 * booleans false and both lists null.
 */
package com.huawei.ai.fairyproduct.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ClassifyResultBean {
    @SerializedName("endRow")
    private int endRow;

    @SerializedName("firstPage")
    private int firstPage;

    @SerializedName("hasNextPage")
    private boolean hasNextPage;

    @SerializedName("hasPreviousPage")
    private boolean hasPreviousPage;

    @SerializedName("isFirstPage")
    private boolean isFirstPage;

    @SerializedName("isLastPage")
    private boolean isLastPage;

    @SerializedName("lastPage")
    private int lastPage;

    /**
     * Items on the current page; null when the key is absent, so callers must check before
     * iterating.
     */
    @SerializedName("list")
    private List<ProductDetailBean> list;

    @SerializedName("navigatePages")
    private int navigatePages;

    /**
     * The JSON key "navigatepageNums" differs in spelling from the field name, so this annotation
     * is what links them.
     */
    @SerializedName("navigatepageNums")
    private List<Integer> navigatePageNum;

    @SerializedName("nextPage")
    private int nextPage;

    @SerializedName("pageNum")
    private int pageNum;

    @SerializedName("pageSize")
    private int pageSize;

    @SerializedName("pages")
    private int pages;

    @SerializedName("prePage")
    private int prePage;

    @SerializedName("size")
    private int size;

    @SerializedName("startRow")
    private int startRow;

    @SerializedName("total")
    private int total;

    public int getEndRow() {
        return endRow;
    }

    public int getFirstPage() {
        return firstPage;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public boolean isHasPreviousPage() {
        return hasPreviousPage;
    }

    /**
     * The doubled "is" comes from the field itself being named isFirstPage; the same holds for
     * isIsLastPage.
     */
    public boolean isIsFirstPage() {
        return isFirstPage;
    }

    public boolean isIsLastPage() {
        return isLastPage;
    }

    public int getLastPage() {
        return lastPage;
    }

    public int getNavigatePages() {
        return navigatePages;
    }

    public int getNextPage() {
        return nextPage;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getPages() {
        return pages;
    }

    public int getPrePage() {
        return prePage;
    }

    public int getSize() {
        return size;
    }

    public int getStartRow() {
        return startRow;
    }

    public int getTotal() {
        return total;
    }

    /**
     * Returns the deserialized list itself, so changes made by a caller show in this bean.
     */
    public List<ProductDetailBean> getList() {
        return list;
    }

    public List<Integer> getNavigatePageNum() {
        return navigatePageNum;
    }
}
