/*
 * Reply to the VOD detail query, giving one brief info entry per VOD through a single getter.
 */
package com.huawei.mirror.request.resp;

import com.huawei.mirror.request.base.BaseResp;
import com.huawei.mirror.request.bean.VodBriefInfo;

import java.util.List;

/**
 * Answer to the VOD detail query.
 */
public class QueryVodInfoResp extends BaseResp {
    private List<VodBriefInfo> vodInfo;

    public List<VodBriefInfo> getVodInfo() {
        return vodInfo;
    }
}
