/*
 * Paging part of a list request. Gson writes the two fields as pageNo and pageSize, and a field
 * left unset goes out as 0.
 */
package com.huawei.commonlib.network.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Page asked for in a list request.
 */
public class PaginationReq implements Serializable {
    private static final long serialVersionUID = 1330212416331404283L;

    @SerializedName("pageNo")
    private int pageNo;

    @SerializedName("pageSize")
    private int pageSize;

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
