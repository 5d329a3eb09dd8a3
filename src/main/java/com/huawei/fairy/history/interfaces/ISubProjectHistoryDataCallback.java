package com.huawei.fairy.history.interfaces;

/**
 * sub project history data callback
 *
 */
public interface ISubProjectHistoryDataCallback<T> {

    /**
     * history data request success.
     */
    void onSuccess(T data);

    /**
     * history data request failure.
     */
    void onFailure();

}
