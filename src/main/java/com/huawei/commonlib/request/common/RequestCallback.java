package com.huawei.commonlib.request.common;

import unnamed.OperationResult;

/**
 * 请求回调
 */
public interface RequestCallback<T> {
    /**
     * 请求成功
     *
     * @param data 返回数据
     */
    void onSuccess(T data);

    /**
     * 请求失败
     *
     * @param result 失败结果
     */
    void onFailure(OperationResult result);
}
