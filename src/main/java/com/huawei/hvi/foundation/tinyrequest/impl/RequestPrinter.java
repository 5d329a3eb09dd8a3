/*
 * Writes one info log line per finished request, listing the method, the URL without query, the
 * request id, start time, the tracer's duration text, the failure code and any extra info.
 * executeRequest calls printResponse once the response is final.
 */
package com.huawei.hvi.foundation.tinyrequest.impl;

import androidx.annotation.NonNull;

import com.huawei.hvi.foundation.tinyrequest.GetRequest;
import com.huawei.hvi.foundation.tinyrequest.Request;
import com.huawei.hvi.foundation.tinyrequest.Response;
import com.huawei.hvi.foundation.tinyrequest.ResultFailure;
import com.huawei.hvi.foundation.utils.CastUtils;
import com.huawei.hvi.foundation.utils.StringUtils;
import com.huawei.hvi.foundation.utils.log.Log;

import java.net.URL;

/**
 * Request Print Util
 *
 */
public final class RequestPrinter {
    private static final String TAG = "TR_RequestPrinter";

    public static final String LINE_SEPARATOR = System.getProperty("line.separator");

    /**
     * 打印响应的结果日志
     *
     * @param context 请求上下文
     * @param response 响应
     */
    public static void printResponse(RequestContext<?> context, Response<?> response) {
        logResponse(context, response);
    }

    /**
     * A response without a failure logs code 0, so 0 in the line means no failure object was
     * attached.
     */
    public static int getFailureCode(Response<?> response) {
        ResultFailure failure = response.getFailure();
        if (failure == null) {
            return 0;
        }
        return failure.getCode();
    }

    public static String formatExtraInfo(RequestContext<?> context) {
        String info = context.getExtraInfo();
        // Null or empty extra info adds nothing; otherwise it follows a comma and space.
        if (StringUtils.isEmpty(info)) {
            return "";
        }
        return ", " + info;
    }

    public static String getHttpMethod(Request<?> request) {
        // Anything that is not a GetRequest is labelled POST, covering both body and form posts.
        return CastUtils.cast(request, GetRequest.class) == null ? "POST"
            : "GET";
    }

    public static String getBaseUrlString(RequestContext<?> context) {
        URL url = context.getEffectiveUrl();
        if (url == null) {
            return "";
        }

        // Only scheme, host and path are joined, so any port, query or fragment never appears in
        // the log.
        try {
            // 去掉query-string的部分
            return url.getProtocol() + "://" + url.getHost() + url.getPath();
        } catch (Exception e) {
            return "";
        }
    }

    @NonNull
    public static StringBuffer buildLogLine(RequestContext<?> context,
        Response<?> response, Request<?> request) {
        String traceId = context.getTraceId();
        // Order is method, a space, the base URL, then id, start time, trace text and failure code
        // separated by comma and space, then optional extra info and the platform line separator.
        return new StringBuffer().append(getHttpMethod(request)).append(" ")
            .append(getBaseUrlString(context)).append(", ")
            .append(context.getRequestId()).append(", ")
            .append(context.getStartTime()).append(", ")
            .append(traceId).append(", ")
            .append(getFailureCode(response)).append(formatExtraInfo(context))
            .append(LINE_SEPARATOR);
    }

    public static void logResponse(RequestContext<?> context, Response<?> response) {
        Log.i(TAG, buildLogLine(context, response, context.getRequest()).toString());
    }
}
