/*
 * Singleton that hands received responses to one optional RequestInterceptor. isIntercept asks the
 * interceptor whether to hold a response, and doIntercept passes it the processor, event and
 * response so it can later resume through onContinue or onRetry. It keeps no record of pending
 * requests.
 */
package com.huawei.hvi.ability.component.http.accessor.intercept;

import com.huawei.hvi.ability.component.http.accessor.InnerEvent;
import com.huawei.hvi.ability.component.http.accessor.InnerResponse;
import com.huawei.hvi.ability.component.log.Logger;

/**
 * 请求拦截 Helper
 *
 */
public final class RequestInterceptHelper {
    private static final String TAG = "RequestInterceptHelper";
    private static final RequestInterceptHelper INSTANCE = new RequestInterceptHelper();
    private RequestInterceptor mInterceptor;

    private RequestInterceptHelper() {
    }

    public static RequestInterceptHelper getInstance() {
        return INSTANCE;
    }

    /**
     * 设置请求拦截器
     *
     * @param requestInterceptor RequestInterceptor
     */
    public void setInterceptor(RequestInterceptor requestInterceptor) {
        this.mInterceptor = requestInterceptor;
    }

    /**
     * 判断是否是被拦截
     *
     * @param response 请求返回的结果
     * @return 拦截返回true,否则返回false
     */
    public boolean isIntercept(InnerResponse response) {
        if (null == response) {
            Logger.w(TAG, "isIntercept, invalid response, it is null");
            return false;
        }

        // The field is copied into a local so the null check and the call see the same interceptor
        // if setInterceptor runs concurrently.
        RequestInterceptor interceptor = this.mInterceptor;
        if (null == interceptor) {
            Logger.i(TAG, "isIntercept, no interceptor, continue response");
            return false;
        }
        return interceptor.isIntercept(response);
    }

    /**
     * 执行拦截事件,采用异步方式执行
     *
     * @param processor 事件继续处理接口
     * @param event     HTTP事件,不能为空
     * @param response  请求返回的结果
     */
    public boolean doIntercept(RequestProcessor processor, InnerEvent event, InnerResponse response) {
        // Unlike processor, event and response are not checked here and may reach the interceptor
        // as null.
        if (null == processor) {
            Logger.w(TAG, "doIntercept, invalid requestProcessor, it is null");
            return false;
        }

        RequestInterceptor interceptor = this.mInterceptor;
        if (null == interceptor) {
            Logger.w(TAG, "doIntercept, no interceptor, check the request intercept set");
            return false;
        }

        // Through the raw RequestInterceptor type, the event and response are not type-checked
        // against the interceptor's generic parameters at compile time.
        interceptor.onIntercept(processor, event, response);
        // True means only that the interceptor received the request, not that it has continued or
        // retried it.
        return true;
    }

}
