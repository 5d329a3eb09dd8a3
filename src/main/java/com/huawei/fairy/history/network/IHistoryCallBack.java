package com.huawei.fairy.history.network;

/**
 * IHistoryCallBack.
 */
public interface IHistoryCallBack {
    /**
     * history callback.
     *
     * @param errCode  error code
     * @param response resp
     */
    void onResponse(int errCode, Object response);
}
