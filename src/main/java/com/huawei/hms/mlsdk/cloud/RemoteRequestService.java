/*
 * Retrofit service that POSTs a string body with the given headers to a caller-supplied URL,
 * returning a String call.
 */
package com.huawei.hms.mlsdk.cloud;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface RemoteRequestService {
    @POST
    Call<String> detect(@Url String serviceUrl, @HeaderMap Map<String, String> params, @Body String data);
}
