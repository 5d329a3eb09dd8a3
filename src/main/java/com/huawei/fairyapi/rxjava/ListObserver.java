package com.huawei.fairyapi.rxjava;

import com.huawei.ai.model.network.ResponseStr;
import com.huawei.fairyapi.util.FairyApiUtil;

import java.util.List;

/**
 * 网络请求返回json中data是Json数组时用
 *
 */
public abstract class ListObserver<T> extends BaseObserver {
    private Class<T> clazz;

    /**
     * create a list observer.
     *
     * @param clazz class object
     */
    public ListObserver(Class<T> clazz) {
        // Kept so the element type survives erasure when the JSON array is parsed.
        this.clazz = clazz;
    }

    /**
     * abstract function for list.
     *
     * @param t responseData<List<T>> t
     */
    public abstract void onSuccess(ResponseStr<List<T>> t);

    @Override
    public void onSuccess(String jsonString) {
        // A null result means the JSON could not be parsed into a list, and this is reported as a
        // non-network failure.
        ResponseStr<List<T>> data = FairyApiUtil.fromJsonArray(jsonString, clazz);
        if (data != null) {
            onSuccess(data);
        } else {
            onFailure(false);
        }
    }
}
