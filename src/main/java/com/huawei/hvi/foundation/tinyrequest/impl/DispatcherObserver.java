/*
 * Forwards each stage of a request to the optional RequestLifecycle held in a RequestContext,
 * first logging the stage and marking it on the context's Tracer. RequestDispatcher calls the
 * notifiers in this order: notifySubmit when the request is queued, then notifyWillExecute,
 * notifyExecute, notifyRawResponse and notifyParsedResponse on the worker. The lifecycle may veto
 * execution, supply a response in place of the network call, or replace the parsed result; with no
 * lifecycle each notifier only logs and marks the tracer.
 */
package com.huawei.hvi.foundation.tinyrequest.impl;

import com.huawei.hvi.foundation.tinyrequest.RequestLifecycle;
import com.huawei.hvi.foundation.tinyrequest.Response;
import com.huawei.hvi.foundation.utils.log.Log;

/**
 * 请求Observer
 */
public final class DispatcherObserver {
    private static final String TAG = "TR_DispatcherObserver";

    public interface LifecycleAction {
        void accept(RequestLifecycle lifecycle);
    }

    /**
     * Runs the action only when a lifecycle is present, so callers need no null check of their
     * own.
     */
    public static void invokeLifecycle(RequestLifecycle lifecycle, LifecycleAction action) {
        if (lifecycle != null) {
            action.accept(lifecycle);
        }
    }

    /**
     * 调用RequestLifecycle#onSend回调
     *
     * @param context context
     */
    public static void notifySubmit(RequestContext<?> context) {
        Log.i(TAG, "onSubmit " + context.getRequestId());
        // The tracer is marked whether or not a lifecycle is set, so every request gets timing
        // data.
        context.getTracer().markSend();
        invokeLifecycle(context.getLifecycle(), lifecycle -> {
            lifecycle.onSend(context.getRequest());
        });
    }

    /**
     * 调用RequestLifecycle#willExecute回调
     *
     * @param context context
     */
    public static boolean notifyWillExecute(RequestContext<?> context) {
        Log.i(TAG, "willExecute " + context.getRequestId());
        context.getTracer().markWillExecute();
        final RequestLifecycle lifecycle = context.getLifecycle();
        // With no lifecycle the request goes ahead; a false from willExecute makes executeSubmit
        // return failure code 9 without using the network.
        return lifecycle == null || lifecycle.willExecute(context.getRequest());
    }

    /**
     * 调用RequestLifecycle#onRawResponse回调
     *
     * @param context context
     */
    public static void notifyRawResponse(RequestContext<?> context) {
        Log.i(TAG, "onRawResponse " + context.getRequestId());
        context.getTracer().markResponse();
        invokeLifecycle(context.getLifecycle(),
            lifecycle -> lifecycle.onRawResponse(context.getRequest()));
    }

    /**
     * notifyParsedResponse
     *
     * @param context context
     * @param response 请求结果
     * @return lifecycle返回的响应，可能为null
     */
    public static <P> Response<P> notifyParsedResponse(RequestContext<?> context, Response<P> response) {
        Log.i(TAG, "onParsedResponse " + context.getRequestId());
        context.getTracer().markParsed();
        final RequestLifecycle lifecycle = context.getLifecycle();
        if (lifecycle != null) {
            try {
                // The cast is unchecked; if the lifecycle throws, the error is logged and null is
                // returned, so the caller keeps its own result.
                Response<P> result =
                    (Response<P>) lifecycle.onParsedResponse(context.getRequest(), response, context.getTracer());
                Log.d(TAG, "onParsedResponse result " + result);
                return result;
            } catch (Exception e) {
                Log.e(TAG, "onParsedResponse return invalid response");
                return null;
            }
        }
        return null;
    }

    /**
     * notifyExecute
     *
     * @param context context
     * @return lifecycle返回的响应，可能为null
     */
    public static Response<String> notifyExecute(RequestContext<?> context) {
        Log.i(TAG, "onExecute " + context.getRequestId());
        context.getTracer().markExecute();
        final RequestLifecycle lifecycle = context.getLifecycle();
        if (lifecycle != null) {
            // A non-null return is used by executeRequest in place of a network call.
            return lifecycle.onExecute(context.getRequest());
        }
        return null;
    }
}
