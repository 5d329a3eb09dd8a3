package com.huawei.fairyactivity;

/**
 * Receives the outcome of a request: either the parsed response or an error code.
 */
public interface ResponseCallback<T> {
    /**
     * 请求成功后执行的回调方法
     * @param response 回调数据
     *
     */
    void onSuccess(T response);

    /**
     * 请求失败后的回调
     * @param errorCode  错误码
     */
    void onFailure(int errorCode);
}
