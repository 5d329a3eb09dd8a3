/*
 * Request header that adds the callback hash codes, one per callback parameter in order, to the
 * base fields.
 */
package com.huawei.xcom.scheduler.remote.parser;

/**
 * request header
 *
 */
public class RequestHeader extends BaseHeader {
    private Integer[] callbackHashCodes;

    public Integer[] getCallbackHashCodes() {
        return callbackHashCodes;
    }

    public void setCallbackHashCodes(Integer[] callbackHashCodes) {
        this.callbackHashCodes = callbackHashCodes;
    }
}
