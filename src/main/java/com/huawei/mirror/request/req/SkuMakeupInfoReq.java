/*
 * Holds the parameters for a makeup query by type: an int makeupType plus the inherited pin,
 * language, page, size, timestamp and sign fields, all of which toString prints.
 */
package com.huawei.mirror.request.req;

import com.huawei.mirror.request.base.BaseJdReq;

/**
 * This class is SkuMakeup input parameters.
 *
 */
public class SkuMakeupInfoReq extends BaseJdReq {
    /**
     * Stays 0 until setMakeupType is called.
     */
    private int makeupType;

    public SkuMakeupInfoReq() {
    }

    public void setMakeupType(int makeupType) {
        this.makeupType = makeupType;
    }

    @Override
    public String toString() {
        return "SkuMakeupInfoReq{"
                + "pin=" + pin
                + ", makeupType=" + "'" + makeupType
                + ", language=" + "'" + language
                + ", page=" + "'" + page
                + ", size=" + "'" + size
                + ", timestamp=" + "'" + timestamp
                + ", sign=" + "'" + sign
                + "}";
    }
}
