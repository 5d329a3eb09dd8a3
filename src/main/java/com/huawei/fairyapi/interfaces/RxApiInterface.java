/*
 * RxJava form of the POST calls in ApiInterface, returning Observables rather than Calls, plus one
 * GET that downloads a file from a full URL. Each request runs when the returned Observable is
 * subscribed.
 */
package com.huawei.fairyapi.interfaces;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * RxApiInterface
 */
public interface RxApiInterface {

    @POST
    Observable<ResponseBody> getFairyData(@Url String url, @HeaderMap Map<String, Object> headerMap);

    @POST
    Observable<ResponseBody> getFairyData(@Url String url, @HeaderMap Map<String, Object> headerMap, @Body Map<String, Object> bodyMap);

    @POST
    Observable<ResponseBody> getFairyData(@Url String url, @HeaderMap Map<String, Object> headerMap, @Body String data);

    @GET
    @Streaming
    @Headers("Accept-Encoding: identity")
    Observable<ResponseBody> downloadFileFromNsp(@Url String url);
}
