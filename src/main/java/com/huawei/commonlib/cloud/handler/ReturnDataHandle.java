/*
 * Callback pair for a request: a failure result code, or the response.
 */
package com.huawei.commonlib.cloud.handler;

public interface ReturnDataHandle {
    void onFailure(int resultCode);

    void onDone(Object response);
}
