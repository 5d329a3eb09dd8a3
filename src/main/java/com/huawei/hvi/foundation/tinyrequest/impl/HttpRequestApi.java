/*
 * Declares the HTTP calls of the tiny-request layer as annotated interface methods. Each takes the
 * target address through @Url and request headers through @HeaderMap, and returns a Submit
 * wrapping the raw ResponseBody for the caller to execute. GET, POST with a string @Body, and form
 * POST with @FieldMap fields each come in two forms. One is plain; the other adds a @ClientConfig
 * argument whose ClientConfiguration applies to that single call.
 */
package com.huawei.hvi.foundation.tinyrequest.impl;

import com.huawei.hms.framework.network.restclient.Submit;
import com.huawei.hms.framework.network.restclient.annotate.Body;
import com.huawei.hms.framework.network.restclient.annotate.ClientConfig;
import com.huawei.hms.framework.network.restclient.annotate.FieldMap;
import com.huawei.hms.framework.network.restclient.annotate.FormUrlEncoded;
import com.huawei.hms.framework.network.restclient.annotate.GET;
import com.huawei.hms.framework.network.restclient.annotate.HeaderMap;
import com.huawei.hms.framework.network.restclient.annotate.POST;
import com.huawei.hms.framework.network.restclient.annotate.Url;
import com.huawei.hms.framework.network.restclient.hwhttp.ClientConfiguration;
import com.huawei.hms.framework.network.restclient.hwhttp.ResponseBody;

import java.util.Map;

/**
 * Http请求接口
 * 返回值泛型必须是{@link ResponseBody}
 *
 */
public interface HttpRequestApi {
    /**
     * get请求
     */
    @GET
    Submit<ResponseBody> get(@Url String url, @HeaderMap Map<String, String> header);

    @GET
    Submit<ResponseBody> getWithConfig(@Url String url, @HeaderMap Map<String, String> header,
        @ClientConfig ClientConfiguration config);

    /**
     * post 请求，JSON
     */
    @POST
    Submit<ResponseBody> post(@Url String url, @HeaderMap Map<String, String> header, @Body String data);

    /**
     * Same string-body POST as post, with a per-call ClientConfiguration added.
     */
    @POST
    Submit<ResponseBody> postWithConfig(@Url String url, @HeaderMap Map<String, String> header, @Body String data,
        @ClientConfig ClientConfiguration config);

    /**
     * post 请求，form表单的data
     */
    @FormUrlEncoded
    @POST
    Submit<ResponseBody> postForm(@Url String url, @HeaderMap Map<String, String> header, @FieldMap Map<String,
        String> params);

    @FormUrlEncoded
    @POST
    Submit<ResponseBody> postFormWithConfig(@Url String url, @HeaderMap Map<String, String> header,
        @FieldMap Map<String, String> params, @ClientConfig ClientConfiguration config);
}
