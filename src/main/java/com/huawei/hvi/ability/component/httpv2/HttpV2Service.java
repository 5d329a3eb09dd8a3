package com.huawei.hvi.ability.component.httpv2;

import com.huawei.hms.framework.network.restclient.Submit;
import com.huawei.hms.framework.network.restclient.annotate.Body;
import com.huawei.hms.framework.network.restclient.annotate.ClientConfig;
import com.huawei.hms.framework.network.restclient.annotate.FieldMap;
import com.huawei.hms.framework.network.restclient.annotate.FormUrlEncoded;
import com.huawei.hms.framework.network.restclient.annotate.HeaderMap;
import com.huawei.hms.framework.network.restclient.annotate.POST;
import com.huawei.hms.framework.network.restclient.annotate.Url;
import com.huawei.hms.framework.network.restclient.hwhttp.ClientConfiguration;
import com.huawei.hms.framework.network.restclient.hwhttp.ResponseBody;

import java.util.Map;

/**
 * HTTP网络请求接口封装
 */
public interface HttpV2Service {
    /**
     * Post上传body数据
     *
     * @param url     网络请求的url地址
     * @param headers 请求的header参数
     * @param body    postBody参数
     * @return submit 服务器返回结果
     */
    @POST
    Submit<ResponseBody> post(@Url String url, @HeaderMap Map<String, String> headers, @Body String body);

    /**
     * post上传body数据
     *
     * @param url                网络请求的url地址
     * @param headers            请求的header参数
     * @param body               body参数
     * @param clientConfiguration 请求的配置
     * @return 服务器返回结果
     */
    @POST
    Submit<ResponseBody> post(
        @Url String url,
        @HeaderMap Map<String, String> headers,
        @Body String body,
        @ClientConfig ClientConfiguration clientConfiguration);

    /**
     * Post上传fieldMap数据
     *
     * @param url     网络请求的url地址
     * @param headers 请求Header信息
     * @param fields  post请求的map类型请求数据
     * @return Submit 服务器返回结果
     */
    @FormUrlEncoded
    @POST
    Submit<ResponseBody> post(
        @Url String url, @HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);
}
