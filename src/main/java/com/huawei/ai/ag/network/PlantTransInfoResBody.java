/*
 * Response body carrying one converted link as an Interaction, plus the inherited shared result
 * fields.
 */
package com.huawei.ai.ag.network;

import com.huawei.commonlib.network.bean.Interaction;

public class PlantTransInfoResBody extends PubResponseBody {
    private Interaction convertedURL;

    public Interaction getConvertedURL() {
        return convertedURL;
    }

    public void setConvertedURL(Interaction convertedURL) {
        this.convertedURL = convertedURL;
    }

}
