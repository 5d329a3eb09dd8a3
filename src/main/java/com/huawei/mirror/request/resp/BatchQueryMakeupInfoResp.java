/*
 * Holds a batch makeup query's result as two string-keyed maps, makeup to SkuBeInfo and themes to
 * MainMakeupBean.
 */
package com.huawei.mirror.request.resp;

import com.huawei.mirror.request.bean.MainMakeupBean;
import com.huawei.mirror.request.bean.SkuBeInfo;

import java.util.Map;

/**
 * This class is Batchquery output parameters.
 *
 */

public class BatchQueryMakeupInfoResp {
    private Map<String, SkuBeInfo> makeup;

    private Map<String, MainMakeupBean> themes;

    public BatchQueryMakeupInfoResp() {
    }

    public Map<String, SkuBeInfo> getMakeup() {
        return makeup;
    }

    /**
     * Returns the themes map, even though the getter name is singular.
     */
    public Map<String, MainMakeupBean> getTheme() {
        return themes;
    }
}
