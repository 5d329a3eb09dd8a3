/*
 * Request body for getOperationalArticleList: a condition string plus page and size, fixed in the
 * constructor with no getters, so only serialization reads them; @Expose keeps them when Gson
 * serializes exposed fields only.
 */
package com.huawei.ai.model.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CollectedArticleQueryInfo {
    @SerializedName("condition")
    @Expose
    private String condition;

    @SerializedName("page")
    @Expose
    private int page;

    @SerializedName("size")
    @Expose
    private int size;

    public CollectedArticleQueryInfo(String condition, int page, int size) {
        this.condition = condition;
        this.page = page;
        this.size = size;
    }
}
