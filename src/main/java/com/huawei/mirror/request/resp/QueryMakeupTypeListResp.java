/*
 * Reply listing the makeup categories, exposed through a single getter with no setter.
 */
package com.huawei.mirror.request.resp;

import com.huawei.mirror.request.base.BaseResp;
import com.huawei.mirror.request.bean.MakeupTypeBean;

import java.util.List;

/**
 * 美妆分类列表
 */
public class QueryMakeupTypeListResp extends BaseResp {
    private List<MakeupTypeBean> list;

    public List<MakeupTypeBean> getList() {
        return list;
    }
}
