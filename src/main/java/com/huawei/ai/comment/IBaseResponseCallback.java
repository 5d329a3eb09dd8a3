package com.huawei.ai.comment;

/**
 * IBaseResponseCallback
 */

public interface IBaseResponseCallback {
    /**
     * 响应回调
     *
     * @param responseCode  responseCode
     * @param responseModel responseModel
     */
    void onResponse(int responseCode, Object responseModel);
}
