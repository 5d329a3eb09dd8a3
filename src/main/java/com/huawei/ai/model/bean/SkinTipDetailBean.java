/*
 * Wraps a single tip-detail response; the tip is stored as given and reads null until set.
 */
package com.huawei.ai.model.bean;

import com.huawei.commonlib.network.bean.SkinTipSetBean;

/**
 * 肤质知识详情响应bean，包含肤质知识详情内容
 */
public class SkinTipDetailBean {
    private SkinTipSetBean skintip;

    public SkinTipSetBean getSkintip() {
        return skintip;
    }

    public void setSkintip(SkinTipSetBean skintip) {
        this.skintip = skintip;
    }
}
