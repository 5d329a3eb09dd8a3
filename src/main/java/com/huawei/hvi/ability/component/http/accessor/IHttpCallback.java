package com.huawei.hvi.ability.component.http.accessor;

/**
 * HTTP回调接口定义
 *
 */
public interface IHttpCallback<E, R> {
    /**
     * HTTP回调
     *
     * @param event 请求对象
     * @param resp 返回的响应对象
     */
    void onCompleted(E event, R resp);

    /**
     * HTTP 请求失败的回调
     *
     * @param event 请求对象
     * @param failErrCode 错误码
     */
    void onError(E event, int failErrCode);
}
