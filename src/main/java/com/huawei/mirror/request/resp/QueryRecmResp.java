/*
 * Reply to the recommended-videos query, exposing its list of recommended VODs through one getter
 * and no setter.
 */
package com.huawei.mirror.request.resp;

import com.huawei.mirror.request.base.BaseResp;
import com.huawei.mirror.request.bean.RecmVod;

import java.util.List;

/**
 * Answer to the recommended-videos query: the recommendation subjects with their contents.
 */
public class QueryRecmResp extends BaseResp {
    private List<RecmVod> vods;

    public List<RecmVod> getVods() {
        return vods;
    }
}
