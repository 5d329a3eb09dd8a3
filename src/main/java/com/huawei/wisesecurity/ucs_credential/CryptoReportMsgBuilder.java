/*
 * Builds report messages under the event id "crypto" and can tag them with a product flavor entry.
 */
package com.huawei.wisesecurity.ucs_credential;

import com.huawei.wisesecurity.kfs.ha.message.BaseReportMsgBuilder;

public class CryptoReportMsgBuilder extends BaseReportMsgBuilder {
    /**
     * Set flavor product
     *
     * @return CryptoReportMsgBuilder
     */
    public CryptoReportMsgBuilder setFlavorProduct() {
        // Returns this so calls can be chained.
        linkedHashMap.put("flavor", "product");
        return this;
    }

    @Override
    public String getEventId() {
        return "crypto";
    }
}
