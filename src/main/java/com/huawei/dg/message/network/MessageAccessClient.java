/*
 * Sends the user-message request through the cloud protocol stored in MessageDateContent and
 * passes the outcome to an IMessageCallBack. The protocol must be set beforehand with
 * setmProtocol; if it is null, the method returns and the callback never runs. On an HTTP
 * response, the body is read as text, parsed as JSON, and its "data" object is passed on with
 * ERROR_CODE_SUCCESS. A read or parse failure gives the two-argument callback with
 * ERROR_CODE_FAILED and DEFAULT_CLOUD_OBJECT. Transport failures, and a NullPointerException while
 * queuing, use the three-argument form, which also carries the method name.
 */
package com.huawei.dg.message.network;

import com.huawei.commonlib.util.LogUtil;
import com.huawei.dg.message.util.MessageDateContent;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MessageAccessClient {

    private MessageAccessClient() {
    }

    public static MessageAccessClient getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * get message for fairy space by user id
     * <p>
     *
     * @param userId   params, userId
     * @param callBack return msg asynchronously
     */
    public void getFairyUserMessageByUserId(String userId, final IMessageCallBack callBack) {
        MessageCloudClient messageProtocol = MessageDateContent.getmProtocol();
        if (messageProtocol == null) {
            return;
        }
        Call<ResponseBody> messageBeansCall;
        try {
            messageProtocol = MessageDateContent.getmProtocol();
            messageBeansCall = messageProtocol.getFairyUserMessageByUserId(userId);
            // enqueue returns at once. Retrofit runs the request in the background and, on
            // Android, delivers onResponse or onFailure on the main thread by default.
            messageBeansCall.enqueue(new Callback<ResponseBody>() {
                // Retrofit calls this for any HTTP status. For an error status, body() is null, so
                // such a response also ends in the failure branch.
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    JSONObject object;
                    try {
                        // A null body raises NullPointerException and is caught below along with
                        // read and parse errors; in those cases the callback reports a failure.
                        String rawResponse = response.body().string();
                        // Example: a body of {"data":{...}} yields the inner object. A body whose
                        // "data" is missing or is not an object makes getJSONObject throw
                        // JSONException.
                        object = new JSONObject(rawResponse).getJSONObject("data");
                    } catch (IOException | JSONException | NullPointerException e) {
                        LogUtil.e(EventBus.TAG, e.getMessage());
                        callBack.onResponse(MessageDateContent.ERROR_CODE_FAILED,
                                MessageDateContent.DEFAULT_CLOUD_OBJECT);
                        return;
                    }
                    if (object != null) {
                        callBack.onResponse(MessageDateContent.ERROR_CODE_SUCCESS, object);
                    } else {
                        callBack.onResponse(MessageDateContent.ERROR_CODE_FAILED,
                                MessageDateContent.DEFAULT_CLOUD_OBJECT);
                    }
                }

                // Reached when there is no HTTP response at all, for example a network error. The
                // api argument names the request so the caller can tell which call failed.
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                    callBack.onResponse(MessageDateContent.ERROR_CODE_FAILED,
                            MessageDateContent.DEFAULT_CLOUD_OBJECT, "getFairyUserMessageByUserId");
                }
            });
        } catch (NullPointerException e) {
            callBack.onResponse(MessageDateContent.ERROR_CODE_FAILED,
                    MessageDateContent.DEFAULT_CLOUD_OBJECT, "getFairyUserMessageByUserId");
        }
    }

    private static class SingletonHolder {
        private static final MessageAccessClient INSTANCE = new MessageAccessClient();
    }
}
