/*
 * Holds one page of goods results with pagination data, a cursor for the next request and the item
 * list, on top of the shared result fields it inherits.
 */
package com.huawei.ai.ag.network;

import com.huawei.ai.model.bean.GoodsInfoItem;
import com.huawei.commonlib.network.bean.PaginationRes;

import java.util.ArrayList;

public class GeneralGoodsResBody extends PubResponseBody {
    private PaginationRes pagination;
    private String cursor;
    private ArrayList<GoodsInfoItem> shoppingInfoItems;

    public String getCursor() {
        return cursor;
    }

    public PaginationRes getPagination() {
        return pagination;
    }

    public ArrayList<GoodsInfoItem> getShoppingInfoItems() {
        // An unset list yields a new empty list, so callers can loop without a null check, but
        // items added to that list are not kept.
        return shoppingInfoItems == null ? new ArrayList<>() : shoppingInfoItems;
    }

    public void setCursor(String cursor) {
        this.cursor = cursor;
    }

    public void setPagination(PaginationRes pagination) {
        this.pagination = pagination;
    }

    public void setShoppingInfoItems(ArrayList<GoodsInfoItem> shoppingInfoItems) {
        this.shoppingInfoItems = shoppingInfoItems;
    }
}
