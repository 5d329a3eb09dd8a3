/*
 * Static helpers shared by request implementations. checkResponse and checkResponseBody check a
 * Response before its body is used. On failure they call onFailure on the RequestCallback and
 * return false, so the caller returns at once. The URL, trace id and network helpers supply the
 * fields for reportOm100. It builds an OM100Point from the request, the response and the lifecycle
 * durations, lets an optional CustomProvider change it last, and hands it to ErrorReporter. Origin
 * and host come from the response URL when it is present, otherwise from the request URL.
 */
package com.huawei.commonlib.request.common;

import androidx.annotation.NonNull;

import com.huawei.commonlib.util.om.OM100Point;
import com.huawei.hms.framework.common.NetworkUtil;
import com.huawei.hvi.foundation.deviceinfo.PhoneInfoUtils;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.tinyrequest.Request;
import com.huawei.hvi.foundation.tinyrequest.RequestLifecycle;
import com.huawei.hvi.foundation.tinyrequest.Response;
import com.huawei.hvi.foundation.tinyrequest.ResultFailure;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.hvi.foundation.utils.CastUtils;
import com.huawei.hvi.foundation.utils.StringUtils;
import com.huawei.hvi.foundation.utils.UrlUtils;

import java.net.URL;
import java.util.Optional;
import java.util.function.Function;

import unnamed.ErrorReporter;
import unnamed.OperationResult;

/**
 * 请求工具类
 */
public final class RequestUtils {
    /**
     * 检查响应并返回请求结果，如果返回false，意尾着请求已经返回失败了，应该直接返回
     *
     * @param response 响应结果
     * @param tag      打印tag
     * @param callback 回调消息
     * @return 是否响应成功(failure判断)
     */
    public static boolean checkResponse(Response<?> response, String tag, RequestCallback<?> callback) {
        // The failure is checked before the body, so a failed response gives ofPending even when
        // it also has no body; only a non-failed response with a null body gives ofCanceled.
        ResultFailure failure = response.getFailure();
        if (failure != null) {
            Logger.w("MR_RequestUtils", tag + " response failure, code: " + failure.getCode());
            callback.onFailure(OperationResult.ofPending());
            return false;
        }
        if (response.getBody() == null) {
            Logger.w("MR_RequestUtils", tag + " response body is null");
            callback.onFailure(OperationResult.ofCanceled());
            return false;
        }

        return true;
    }

    /**
     * 检查body并回复请求结果，如果返回false，意尾着请求已经返回失败了，应该直接返回
     *
     * @param response 响应结果
     * @param tag      打印tag
     * @param callback 回调消息
     * @param function 检查函数
     * @param <T>      auto
     * @return 是否返回成功
     */
    public static <T> boolean checkResponseBody(Response<T> response,
                                                String tag,
                                                RequestCallback<?> callback,
                                                Function<T, Boolean> function) {
        if (!checkResponse(response, tag, callback)) {
            return false;
        }

        // A null check function counts as passing, so only the failure and null-body checks apply;
        // a function that returns false fails with ofCanceled, the same result as a missing body.
        Boolean result = Optional.ofNullable(function)
                .map(fn -> applyBodyCheck(response, fn))
                .orElse(true);
        if (!result) {
            Logger.w("MR_RequestUtils", tag + " check response body error");
            callback.onFailure(OperationResult.ofCanceled());
            return false;
        }

        return true;
    }

    /**
     * 获取返回的url中的origin
     *
     * @param request  请求响应
     * @param response 请求返回
     * @return url
     */
    public static String getOriginUrl(Request<?> request, Response<?> response) {
        return Optional.ofNullable(response)
                .map(Response::getUrl)
                .map(RequestUtils::getOrigin)
                .orElseGet(() -> getRequestOriginSafe(request));
    }

    /**
     * 获取返回的url中的host
     *
     * @param request  请求响应
     * @param response 请求返回
     * @return host
     */
    public static String getUrlHost(Request<?> request, Response<?> response) {
        return Optional.ofNullable(response)
                .map(Response::getUrl)
                .map(URL::getHost)
                .orElseGet(() -> getRequestHostSafe(request));
    }

    /**
     * 获取网络类型
     *
     * @return 网络类型
     */
    public static int getNetworkTypeCode() {
        // Types 0 and 1 are reported unchanged and larger ones are shifted, for example 2 becomes
        // 5.
        int net = NetworkUtil.getNetworkType(AppContext.getContext());
        // 大于1的网络类型偏移3后上报
        return net > 1 ? net + 3 : net;
    }

    /**
     * 获取请求中的traceId，如果找不到，重新生成一个
     *
     * @param request 请求
     * @return traceId
     */
    public static String getTraceId(Request<?> request) {
        // The request's id is used only when the request is a TraceableRequest that returns a
        // non-null id; otherwise PhoneInfoUtils supplies a generated one.
        return Optional.ofNullable(CastUtils.cast(request, TraceableRequest.class))
                .map(TraceableRequest::getTraceId)
                .orElse(PhoneInfoUtils.getXTraceId());
    }

    /**
     * 拼接url，避免连接处出现重复的"/"
     *
     * @param path  前半部分
     * @param query 后半部分
     * @return 拼接结果
     */
    public static String joinUrl(String path, String query) {
        // If either part is empty, the two are joined as they are, with no separator added.
        if (StringUtils.isEmpty(path) || StringUtils.isEmpty(query)) {
            return path + query;
        }
        // At most one trailing slash of path is removed, and only when query starts with "/":
        // "api/" and "/user" give "api/user", while "api" and "user" give "apiuser" because no
        // slash is inserted.
        if (query.startsWith("/")) {
            if (path.endsWith("/")) {
                return path.substring(0, path.length() - 1) + query;
            }
            return path + query;
        }
        return path + query;
    }

    public static Boolean applyBodyCheck(Response response, Function fn) {
        Object body = response.getBody();
        return (Boolean) fn.apply(body);
    }

    public static String getOrigin(URL url) {
        return url.getProtocol() + "://" + url.getHost();
    }

    public static String getRequestOrigin(Request request) {
        return UrlUtils.getProtol(request.getUrl()) + "://"
                + UrlUtils.gethostname(request.getUrl());
    }

    public static String getRequestOriginSafe(Request request) {
        return Optional.ofNullable(request).map(RequestUtils::getRequestOrigin).orElse(null);
    }

    public static String getRequestHost(Request request) {
        return UrlUtils.gethostname(request.getUrl());
    }

    public static String getRequestHostSafe(Request request) {
        return Optional.ofNullable(request).map(RequestUtils::getRequestHost).orElse(null);
    }


    //-------------------------------测点走势相关----------------------------------------------------

    public interface GetAttribute<U, T> {
        T get(U obj);
    }

    /**
     * 可以有代码定制om100对象
     */
    public interface CustomProvider {
        void customModify(@NonNull OM100Point point);
    }

    /**
     * 执行om100测点上报
     *
     * @param request  请求对象
     * @param response 回复对象
     * @param duration 各阶段时间统计
     * @param customer 定制化接口
     */
    public static void reportOm100(Request<?> request, Response<?> response, RequestLifecycle.Durations duration,
                                   CustomProvider customer) {
        // All fields are set from the request and response first, so the CustomProvider, called
        // afterwards, can override any of them before the point is reported.
        OM100Point om100 = new OM100Point();
        om100.setTraceId(getTraceId(request)); // traceId
        om100.setDomainName(getOriginUrl(request, response));
        // The start and end timestamps are stored as strings of the lifecycle's execute and
        // response times.
        om100.setStartTs(String.valueOf(duration.onExecuteTime()));
        om100.setNet(getNetworkTypeCode());

        final String host = getUrlHost(request, response);
        // 域名Ip
        om100.addDomainIpFromHost(host);
        om100.setEndTs(String.valueOf(duration.onResponseTime()));
        // The response must be non-null here, because its code and failure are read directly,
        // although the origin and host lookups accept a null response.
        om100.setHttpCode(response.getCode());
        ResultFailure failure = response.getFailure();
        if (failure != null) {
            om100.setClientCode(String.valueOf(failure.getCode()));
        }
        // 定制化
        if (customer != null) {
            customer.customModify(om100);
        }
        Logger.i("MR_RequestUtils", "reportOM100 " + om100.getIfType() + ", traceId: " + om100.getTraceId());
        ErrorReporter.reportOM100(om100);
    }
}
