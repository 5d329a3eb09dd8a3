package com.huawei.hvi.foundation.tinyrequest;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.util.concurrent.Future;

/**
 * 网络请求的异步执行结果
 */
@Keep
public interface ResultFuture<T> extends Future<T> {

    /**
     * 注册一个执行报文成功回调通知
     *
     * @param callback 业务回调处理接口
     * @return 请求的运行结果操作接口
     */
    ResultFuture.Interceptable<T> then(@NonNull Callback<T> callback);

    /**
     * 注册一个执行报文成功回调通知
     *
     * @param callback 业务回调处理接口
     * @param retain 是否保留RequestFuture的上下文
     * @return 请求的运行结果操作接口
     */
    ResultFuture.Interceptable<T> then(@NonNull Callback<T> callback, boolean retain);

    /**
     * 获取请求的标识
     *
     * @return 请求ID
     */
    int getRequestId();

    /**
     * Lets a retry interceptor be attached after a callback has been registered.
     */
    @Keep
    interface Interceptable<T> {

        /**
         * The interceptor decides on each response whether to retry and how.
         */
        void intercept(Interceptor<T> action);
    }

    @Keep
    interface Callback<T> {
        void onResult(T result);
    }
}
