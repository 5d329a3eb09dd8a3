package com.huawei.ai.model.interfaces;

/**
 * 类 描 述：base response callback
 */
public interface BaseResponseCallback {
    /**
     * Generic response; status gives the outcome and obj carries the payload.
     */
    void onResponse(int status, Object obj);
}
