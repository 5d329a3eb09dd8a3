/*
 * Versioned request that adds a refresh count, kept as text, and an untyped data payload to the
 * shared recommendation fields.
 */
package com.huawei.mirror.discover.model;

public class RequestParamsV2 extends RecBaseParam {

    private String refreshTimes;

    private Object data;

    public String getRefreshTimes() {
        return refreshTimes;
    }

    public void setRefreshTimes(String refreshTimes) {
        this.refreshTimes = refreshTimes;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
