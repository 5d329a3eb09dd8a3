/*
 * Wraps a single video id, which can be set but has no getter in this class.
 */
package com.huawei.mirror.request.bean;

public class VodQuery {

    private String vodId;

    public void setVodId(String vodId) {
        this.vodId = vodId;
    }
}
