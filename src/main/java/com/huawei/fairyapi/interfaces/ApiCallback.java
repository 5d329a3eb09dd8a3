package com.huawei.fairyapi.interfaces;

/**
 * ApiCallback
 */
public interface ApiCallback<T> {

    /**
     * 网络访问接口返回成功的方法
     * @param obj 返回的对象
     */
    void onSuccess(T obj);

    /**
     * 网络访问接口返回失败的方法
     * @param errorCode 返回的错误码
     */
    void onFailure(int errorCode);
}
