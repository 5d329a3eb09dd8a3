/*
 * Asks the server for the average score of users matching a birth value and gender. The protocol
 * comes from the shared history facade, and the call runs asynchronously through Retrofit. Success
 * and failure both go through the shared ParseResponseBody helper, which reports to the caller's
 * callback. When the facade has no protocol, the method returns without invoking the callback.
 */
package com.huawei.fairy.history.network;

import com.huawei.ai.model.network.ResponseStr;
import com.huawei.fairy.history.TestSkinHistoryFacade;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CloudHistoryClient {
    public void getContemporaryUserAverageScore(ContemporaryUserInfo contemporaryUserInfo,
            final IHistoryCallBack callback) {
        IHistoryProtocol protocol =
                TestSkinHistoryFacade.getInstance().getHistoryProtocol();
        if (protocol == null) {
            return;
        }
        Call<ResponseStr<SkinAvgScore>> responseStrCall =
                protocol.getContemporaryUserAverageScore(contemporaryUserInfo);
        responseStrCall.enqueue(new Callback<ResponseStr<SkinAvgScore>>() {
            @Override
            public void onResponse(Call<ResponseStr<SkinAvgScore>> call, Response<ResponseStr<SkinAvgScore>> response) {
                // The body is passed on only when getResStr returns non-null; on null nothing
                // further is done here.
                Object responseStr = ParseResponseBody.getInstance().getResStr(
                        response, callback, "getContemporaryUserAverageScore");
                if (responseStr != null) {
                    ResponseStr<SkinAvgScore> skinAvgScoreResponseStr = cast(responseStr);
                    ParseResponseBody.getInstance().processRspReturnWithData(skinAvgScoreResponseStr,
                            callback, "getContemporaryUserAverageScore");
                }
            }

            @Override
            public void onFailure(Call<ResponseStr<SkinAvgScore>> call, Throwable t) {
                ParseResponseBody.getInstance().processRspFail(callback, "getContemporaryUserAverageScore");
            }
        });
    }

    @SuppressWarnings("unchecked")
    private <T> T cast(Object obj) {
        return (T) obj;
    }
}
