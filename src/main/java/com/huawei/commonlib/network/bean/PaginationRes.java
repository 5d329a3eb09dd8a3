/*
 * Read-only total count of a paged list answer, which Gson reads from the total field. It stays 0
 * when the answer omits it.
 */
package com.huawei.commonlib.network.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Paging part of a list answer.
 */
public class PaginationRes implements Serializable {
    private static final long serialVersionUID = -5081960471950926722L;

    @SerializedName("total")
    private long total;

    public long getTotal() {
        return total;
    }
}
