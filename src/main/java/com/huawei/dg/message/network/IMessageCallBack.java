package com.huawei.dg.message.network;

/**
 * Callback for message network results; the two-argument form reports code 0 and the
 * three-argument form reports failures with the API name.
 */
public interface IMessageCallBack {
    /**
     * handle success and error data
     * <p>
     * code == 0
     *
     * @param <T>        paramT
     * @param responseCode responseCode
     * @param responseData   responseData
     */
    <T> void onResponse(int responseCode, T responseData);

    /**
     * handle success and error data
     * <p>
     * code != 0
     *
     * @param <T>        paramT
     * @param responseCode responseCode
     * @param responseData   responseData
     * @param api           api name
     */
    <T> void onResponse(int responseCode, T responseData, String api);
}
