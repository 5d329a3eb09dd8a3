package com.huawei.fairy.history.network;

import com.huawei.ai.model.network.ResponseStr;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * define interface of retrofit2.
 */
public interface IHistoryProtocol {

    /**
     * get contemporary users' average score from history cloud.
     *
     * @param cloudUserAvgScoreInfo user info to compare with
     * @return call
     */
    @Headers("Content-Type: application/json")
    @POST("/microuserinfomgtserver/userrank/getFairySimilarAvgScore")
    Call<ResponseStr<SkinAvgScore>> getContemporaryUserAverageScore(@Body ContemporaryUserInfo cloudUserAvgScoreInfo);
}
