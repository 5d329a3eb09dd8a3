/*
 * Runs the whitelist request asynchronously through the Retrofit service held in WhiteUrlContent
 * and reduces each outcome to one callback call. On success the callback gets the response's data
 * JSON object. It gets ERROR_CODE_FAILED with DEFAULT_CLOUD_OBJECT when no service is set, the
 * call fails, the body is missing, or parsing fails.
 */
package com.huawei.dg.checkurl.network;

import com.huawei.commonlib.util.LogUtil;
import com.huawei.dg.checkurl.WhiteUrlContent;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * network access
 */
public class WhiteUrlAccessClient {

    private WhiteUrlAccessClient() {
    }

    /**
     * init
     *
     * @return instance
     */
    public static synchronized WhiteUrlAccessClient getInstance() {
        return WhiteUrlAccessClient.SingletonHolder.INSTANCE;
    }

    /**
     * 查询白名单信息
     *
     * @param callback callback
     */
    public void getAllOperationWhiteUrl(final IWhiteUrlCallBack callback) {
        // Without a service, the callback runs synchronously on the caller's thread before this
        // method returns.
        if (WhiteUrlContent.getInstance().getmProtocol() == null) {
            callback.onResponse(WhiteUrlContent.ERROR_CODE_FAILED, WhiteUrlContent.DEFAULT_CLOUD_OBJECT);
            return;
        }
        WhiteUrlContent.getInstance().getmProtocol().getAllOperationWhiteUrl().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                JSONObject jsonBeanTmp = null;
                try {
                    // Retrofit gives a null body for non-2xx responses, so these count as
                    // failures.
                    if (response.body() == null) {
                        jsonBeanTmp = null;
                    } else {
                        // string() reads the body stream; a top-level object without a data object
                        // throws JSONException.
                        jsonBeanTmp = new JSONObject(response.body().string()).getJSONObject("data");
                    }
                } catch (IOException | JSONException e) {
                    // The exception is only logged; jsonBeanTmp stays null, so the failure branch
                    // below reports it.
                    LogUtil.e("WhiteUrlAccessClient", "e.getMessage(): " + e.getMessage());
                }
                if (jsonBeanTmp != null) {
                    callback.onResponse(WhiteUrlContent.ERROR_CODE_SUCCESS, jsonBeanTmp);
                } else {
                    callback.onResponse(WhiteUrlContent.ERROR_CODE_FAILED, WhiteUrlContent.DEFAULT_CLOUD_OBJECT);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                callback.onResponse(WhiteUrlContent.ERROR_CODE_FAILED, WhiteUrlContent.DEFAULT_CLOUD_OBJECT);
            }
        });
    }

    private static class SingletonHolder {
        private static final WhiteUrlAccessClient INSTANCE = new WhiteUrlAccessClient();
    }
}
