/*
 * One recommendation group: item name, options title and a list of ProductDetailBean from JSON.
 * trackAddition and lists have no SerializedName, so Gson fills them only from keys spelled like
 * the field names, and their setters let callers fill them.
 */
package com.huawei.ai.fairyproduct.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ProductRecommendBean {
    @SerializedName("itemName")
    private String itemName;

    /// 跟踪信息
    private String trackAddition;

    @SerializedName("optionsTitle")
    private String optionsTitle;

    @SerializedName("productList")
    private ArrayList<ProductDetailBean> productList;

    /**
     * A separate list of brief beans set through setLists; nothing here builds it from
     * productList.
     */
    private ArrayList<ProductBriefBean> lists;

    public String getTrackAddition() {
        return trackAddition;
    }

    public void setTrackAddition(String trackAddition) {
        this.trackAddition = trackAddition;
    }

    public ArrayList<ProductBriefBean> getLists() {
        return lists;
    }

    /**
     * Stores the caller's list by reference.
     */
    public void setLists(ArrayList<ProductBriefBean> lists) {
        this.lists = lists;
    }

    public String getOptionsTitle() {
        return optionsTitle;
    }

    public ArrayList<ProductDetailBean> getProductList() {
        return productList;
    }

    public String getItemName() {
        return itemName;
    }
}
