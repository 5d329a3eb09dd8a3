/*
 * Retrofit service whose methods all send POST to a full URL supplied per call through @Url, with
 * headers taken from a map. The overloads differ only in the payload: none, a map body, a string
 * body, or query parameters.
 */
package com.huawei.fairyapi.interfaces;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * ApiInterface
 */
public interface ApiInterface {

    @POST
    Call<ResponseBody> getFairyData(@Url String url, @HeaderMap Map<String, Object> headerMap);

    @POST
    Call<ResponseBody> getFairyData(@Url String url, @HeaderMap Map<String, Object> headerMap, @Body Map<String, Object> bodyMap);

    @POST
    Call<ResponseBody> getFairyData(@Url String url, @HeaderMap Map<String, Object> headerMap, @Body String data);

    @POST
    Call<ResponseBody> queryFairyData(@Url String url, @HeaderMap Map<String, Object> headerMap, @QueryMap Map<String, Object> dataMap);

}
