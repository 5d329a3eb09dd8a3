package com.huawei.wisevideo.util;

import com.huawei.hms.framework.network.restclient.Submit;
import com.huawei.hms.framework.network.restclient.annotate.FieldMap;
import com.huawei.hms.framework.network.restclient.annotate.FormUrlEncoded;
import com.huawei.hms.framework.network.restclient.annotate.GET;
import com.huawei.hms.framework.network.restclient.annotate.HeaderMap;
import com.huawei.hms.framework.network.restclient.annotate.POST;
import com.huawei.hms.framework.network.restclient.annotate.RecordMap;
import com.huawei.hms.framework.network.restclient.annotate.Url;
import com.huawei.hms.framework.network.restclient.hwhttp.ResponseBody;

import java.util.Map;

/**
 * 通讯服务
 */
public interface HttpService {

    /**
     * post
     *
     * @param url        url
     * @param header     header
     * @param formParams formParams
     * @param record     record
     * @return Submit
     */
    @FormUrlEncoded
    @POST
    Submit<ResponseBody> post(@Url String url, @HeaderMap Map<String, String> header,
                              @FieldMap Map<String, String> formParams, @RecordMap Map<String, String> record);

    /**
     * get
     *
     * @param url    url
     * @param header header
     * @param record record
     * @return Submit
     */
    @GET
    Submit<ResponseBody> get(@Url String url, @HeaderMap Map<String, String> header, @RecordMap Map<String, String> record);
}
