package com.huawei.dg.message.network;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Retrofit endpoint; the user id is sent as the JSON request body of the POST.
 */
public interface MessageCloudClient {
    /**
     * get user message for fairy space by userId
     *
     * @return Call
     */
    @Headers({"Content-Type: application/json"})
    @POST("/microuserinfomgtserver/user/getFairyUserMessageByUserId")
    Call<ResponseBody> getFairyUserMessageByUserId(@Body String userId);
}
