/*
 * Wraps a Guava ListenableFuture of a response so that get never throws and callbacks can be
 * attached with then. When a listener fires, an optional Interceptor inspects the response. A
 * non-null mode sends it to handleIntercept, which retries at once or registers this future with
 * InterceptorHub under the mode's action. retry dispatches the stored request again with the
 * stored client and options, swaps in the new future and delivers its result to the saved
 * callback. The setters must run before any retry, because retry reads restClient, request and
 * options.
 */
package com.huawei.hvi.foundation.tinyrequest.impl;

import androidx.annotation.NonNull;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;
import com.huawei.hms.framework.network.restclient.RestClient;
import com.huawei.hvi.foundation.concurrent.ThreadPoolUtil;
import com.huawei.hvi.foundation.tinyrequest.Interceptor;
import com.huawei.hvi.foundation.tinyrequest.Request;
import com.huawei.hvi.foundation.tinyrequest.Response;
import com.huawei.hvi.foundation.tinyrequest.ResultFailure;
import com.huawei.hvi.foundation.tinyrequest.ResultFuture;
import com.huawei.hvi.foundation.utils.CastUtils;
import com.huawei.hvi.foundation.utils.log.Log;

import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import unnamed.InterceptorHub;
import unnamed.RequestOptions;
import unnamed.ResponseImpl;

public class ResultFutureImpl<T> implements ResultFuture<Response<T>>, ResultFuture.Interceptable<Response<T>> {
    private static final String TAG = "TR_ResultFuture";

    /**
     * Keeps the id of the first dispatch; a retry logs the new id but leaves this field unchanged.
     */
    public final int requestId;

    /**
     * retry replaces this, so cancel, isDone and get act on the latest attempt.
     */
    public ListenableFuture<Response<T>> future;

    public RestClient restClient;

    public Request<T> request;

    public RequestOptions options;

    public Interceptor<Response<T>> interceptor;

    public Callback<Response<T>> callback;

    public boolean postToMain;

    public ResultFutureImpl(int requestId, @NonNull ListenableFuture<Response<T>> future) {
        this.requestId = requestId;
        this.future = future;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return future.cancel(mayInterruptIfRunning);
    }

    @Override
    public int getRequestId() {
        return requestId;
    }

    @Override
    public boolean isCancelled() {
        return future.isCancelled();
    }

    @Override
    public boolean isDone() {
        return future.isDone();
    }

    @Override
    public Response<T> get() {
        // Exceptions from the future, including cancellation and interruption, come back as a
        // failure response instead of being thrown.
        return safeGet(future::get);
    }

    @Override
    public Response<T> get(long timeout, TimeUnit unit) {
        return safeGet(() -> future.get(timeout, unit));
    }

    public ResultFutureImpl<T> setRestClient(RestClient restClient) {
        this.restClient = restClient;
        return this;
    }

    public ResultFutureImpl<T> setRequest(Request<T> request) {
        this.request = request;
        return this;
    }

    public ResultFutureImpl<T> setConfig(RequestOptions options) {
        this.options = options;
        return this;
    }

    public final Response<T> safeGet(ResponseSupplier<T> supplier) {
        Response<T> response;
        try {
            response = supplier.fetch();
        } catch (Exception e) {
            // Failure responses built here have a null URL because no request context is at hand.
            return new ResponseImpl<>(request, null, ResultFailure.of(e, "get from listenableFuture exception"));
        }
        if (response != null) {
            return response;
        } else {
            // A null result from the future becomes failure code 998.
            return new ResponseImpl<>(request, null,
                    ResultFailure.of(998, "get from listenableFuture is null"));
        }
    }

    @Override
    public void intercept(Interceptor<Response<T>> interceptor) {
        // Only one interceptor is kept; a later call replaces it for listeners that fire
        // afterwards.
        this.interceptor = interceptor;
    }

    @Override
    public Interceptable<Response<T>> then(@NonNull Callback<Response<T>> callback) {
        return then(callback, false);
    }

    @Override
    public Interceptable<Response<T>> then(@NonNull Callback<Response<T>> callback, boolean postToMain) {
        Objects.requireNonNull(callback, "ResultFuture callback CAN'T be null");
        // The direct executor runs the listener on the thread that completes the future, or on the
        // caller at once if it is already done.
        Executor executor = postToMain ? ThreadPoolUtil::postToMain : MoreExecutors.directExecutor();
        future.addListener(() -> {
            Response<T> response = safeGet(future::get);
            // A null interceptor or a null mode delivers the response unchanged.
            Interceptor.Mode mode = interceptor != null ? interceptor.process(response) : null;
            if (mode != null) {
                handleIntercept(callback, postToMain, mode);
            } else {
                callback.onResult(response);
            }
        }, executor);
        return this;
    }

    public final void handleIntercept(@NonNull Callback<Response<T>> callback, boolean postToMain,
            Interceptor.Mode mode) {
        // Callback and thread choice are saved because retry, which may run later, needs both.
        this.callback = callback;
        this.postToMain = postToMain;

        // type 1 表示立即重试，否则等待指定action后重试
        if (mode.getType() == 1) {
            Log.i(TAG, "request[" + requestId + "] is intercepted, retry now");
            retry();
        } else {
            String action = mode.getAction();
            Log.i(TAG, "request[" + requestId + "] is intercepted, wait for '" + action + "'");
            // This future waits under the action name; nothing more happens until retry is called.
            InterceptorHub.register(action, this);
        }
    }

    public void retry() {
        // A callback is stored only by an intercept, so calling retry before one does nothing.
        if (callback == null) {
            Log.w(TAG, "retry failed, callback is null");
            return;
        }
        ResultFutureImpl<T> retryResult =
                CastUtils.cast(RequestDispatcher.dispatch(restClient, request, options),
                        ResultFutureImpl.class);
        // dispatch returns null for request types it cannot route, which ends the retry here.
        if (retryResult == null) {
            Log.e(TAG, "retry failed, retry result is null");
            return;
        }

        Log.i(TAG, "request[" + requestId + "] is retrying, new request id is " + retryResult.requestId);
        future = retryResult.future;
        Executor executor = postToMain ? ThreadPoolUtil::postToMain : MoreExecutors.directExecutor();
        // The retried result goes straight to the callback without consulting the interceptor
        // again.
        future.addListener(() -> callback.onResult(safeGet(future::get)), executor);
    }

    /**
     * Lets get() and get(timeout) share safeGet while declaring the future's checked exceptions.
     */
    public interface ResponseSupplier<T> {
        Response<T> fetch() throws InterruptedException, ExecutionException, TimeoutException;
    }
}
