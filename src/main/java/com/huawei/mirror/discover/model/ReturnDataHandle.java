/*
 * Callback receiving either a response object or an integer error code.
 */
package com.huawei.mirror.discover.model;

public interface ReturnDataHandle {
    void onDone(Object response);

    void onFailure(int errCode);
}
