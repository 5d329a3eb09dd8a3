package com.huawei.hvi.ability.component.http.accessor;

/**
 * Listener form of a request result; unlike IHttpCallback it also carries an error message.
 */
public interface HttpCallBackListener<E extends InnerEvent, R extends InnerResponse> {
    /**
     * 网络请求错误回调
     * @param event event
     * @param errorCode error code
     * @param errorMessage error message
     */
    void onError(E event, int errorCode, String errorMessage);

    /**
     * 网络请求成功回调
     * @param event event
     * @param response response
     */
    void onComplete(E event, R response);

}
