package com.huawei.ai.model.interfaces;

import android.os.Bundle;

/**
 * 类 描 述：result page view Model,做界面数据与 网络请求数据业务处理
 */

public interface ResultViewModel<T> {

    /**
     * 1. getDataBean by json
     *
     * @param json result json
     * @param timestamp timestamp of the result
     * @param callback result callback
     * @param userSubId user sub id
     * @param bundle extra data
     */
    void getDataBean(String json, long timestamp, ResultDataCallback<T> callback, String userSubId, Bundle bundle);

    /**
     * 2. getDataBeanFromNetwork by timestamp
     */
    void getDataBeanFromNetwork(long timestamp, ResultDataCallback<T> callback, String userSubId);
}
