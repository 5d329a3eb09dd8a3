package com.huawei.dg.exp;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Retrofit endpoints of the user score service; paths are relative to the base URL of the Retrofit
 * instance set in ParamsAndConstants.
 */
public interface IProtocol {
    /**
     * Increase user score.
     *
     * @param body Request body.
     * @return The retrofit call.
     */
    @POST("/microuserinfomgtserver/userscore/increase")
    @Headers("Content-Type: application/json")
    Call<ResponseBody> increaseUserScore(@Body UserScoreActionInfo body);

    /**
     * Query user score.
     *
     * @param userid User id .
     * @return The retrofit call.
     */
    @POST("/microuserinfomgtserver/userscore/queryscore")
    @Headers("Content-Type: application/json")
    Call<ResponseBody> queryUserScore(@Header("userid") String userid);

    /**
     * addUserPhoneNumber
     *
     * @param body request body
     * @return The retrofit call.
     */
    @POST("/microuserinfomgtserver/user/addUserPhoneNumber")
    @Headers("Content-Type: application/json")
    Call<ResponseBody> addUserPhoneNumber(@Body UserPhone body);
}
