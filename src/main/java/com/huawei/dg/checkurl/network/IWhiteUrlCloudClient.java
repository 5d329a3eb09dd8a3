package com.huawei.dg.checkurl.network;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * protocal
 */
public interface IWhiteUrlCloudClient {

    /**
     * 获取白名单
     */
    @Headers("Content-Type: application/json")
    @POST("/microuserinfomgtserver/apk/getAllOperationWhiteUrl")
    Call<ResponseBody> getAllOperationWhiteUrl();
}
