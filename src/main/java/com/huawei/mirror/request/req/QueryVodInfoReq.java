/*
 * Carries the list of VOD queries; unlike the other requests here, it has no convert method.
 */
package com.huawei.mirror.request.req;

import com.huawei.mirror.request.bean.VodQuery;

import java.util.List;

/**
 * Query of the details of the listed VODs.
 */
public class QueryVodInfoReq {
    private List<VodQuery> vodQuery;

    public void setVodQuery(List<VodQuery> vodQuery) {
        this.vodQuery = vodQuery;
    }
}
