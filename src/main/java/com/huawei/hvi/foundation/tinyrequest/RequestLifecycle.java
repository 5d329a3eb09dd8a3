package com.huawei.hvi.foundation.tinyrequest;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

/**
 * 请求的生命周期钩子
 * 启用钩子必须要在创建TinyRequest时候，通过{@link TinyRequest.Builder#lifecycle}绑定实现对象
 */
@Keep
public interface RequestLifecycle {

    /**
     * 在{@link Request}对象执行之前回调
     *
     * @param request 正在发出的{@link Request}对象
     * @return true表示允许发出该请求，false则表示拒绝发出该请求
     */
    default boolean willExecute(@NonNull Request<?> request) {
        // Returning false stops the request from being sent.
        return true;
    }

    /**
     * 在{@link Request}发出时回调
     *
     * @param request 正在发出的{@link Request}对象
     */
    default void onSend(@NonNull Request<?> request) {
        // default empty
    }

    /**
     * 在收到{@link Request}对应的HTTP响应报文之后回调
     *
     * @param request 已经发出的{@link Request}对象
     */
    default void onRawResponse(@NonNull Request<?> request) {
        // default empty
    }

    /**
     * 在{@link Request}的响应解析完成后回调
     * 如果对响应进行加工转换，需要返回一个{@link Response}以取代该默认{@link Response}实现
     *
     * @param request 已经发出的{@link Request}对象
     */
    default Response<?> onParsedResponse(@NonNull Request<?> request, @NonNull Response<?> response, @NonNull Durations duration) {
        // Returning null keeps the parsed response unchanged; a non-null value replaces it.
        return null;
    }

    /**
     * 在{@link Request}执行时回调
     *
     * @param request 执行的{@link Request}对象
     */
    default Response<String> onExecute(@NonNull Request<?> request) {
        // Returning null leaves execution to the library by default.
        return null;
    }

    /**
     * HTTP请求的过程耗时汇总
     */
    @Keep
    public interface Durations {

        /**
         * The five raw timestamps below are the points from which the derived durations are taken.
         */
        long willExecuteTime();

        long onSendTime();

        long onResponseTime();

        long onExecuteTime();

        long onParsedResponseTime();

        /**
         * @return 请求排队耗时
         */
        public long getPrepareDuration();

        /**
         * @return 请求分发线程耗时
         */
        long getDispatchDuration();

        /**
         * @return 请求实际等待执行耗时
         */
        long getExecuteDuration();

        /**
         * @return 请求的数据处理耗时
         */
        public long getParseResponseDuration();

        /**
         * @return 请求的总耗时
         */
        long getTotalDuration();
    }
}
