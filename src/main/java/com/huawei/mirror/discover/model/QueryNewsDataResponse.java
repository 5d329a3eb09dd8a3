/*
 * Response body for a news data query, holding a list of news models and an extra text field on
 * top of the shared PublicResponse fields.
 */
package com.huawei.mirror.discover.model;

import com.huawei.commonlib.cloud.params.PublicResponse;
import com.huawei.commonlib.model.NewsModel;

import java.util.List;

public class QueryNewsDataResponse extends PublicResponse {
    /**
     * Starts as an empty string, while the news list starts as null until set.
     */
    private String ext = "";

    private List<NewsModel> datas = null;

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public List<NewsModel> getData() {
        return datas;
    }

    public void setData(List<NewsModel> datas) {
        this.datas = datas;
    }
}
