/*
 * Parses the body text with FairyApiUtil.fromJsonObject into a ResponseStr wrapping one object of
 * the class given at construction, then passes it to the typed onSuccess. A null parse result goes
 * to onFailure(false), the same path as an empty body.
 */
package com.huawei.fairyapi.rxjava;

import com.huawei.ai.model.network.ResponseStr;
import com.huawei.fairyapi.util.FairyApiUtil;

/**
 * ResponseStr 封装网络请求返回的json.
 * @param <T>  请求返回bean类型
 */
public abstract class NormalObserver<T> extends BaseObserver {

    /**
     * Generic T is erased at runtime, so this class token is what fromJsonObject needs to build
     * the wrapped object.
     */
    private Class<T> clazz;

    protected NormalObserver(Class<T> clazz) {
        this.clazz = clazz;
    }

    /**
     * abstract function for object.
     *
     * @param t ResponseStr<T>
     */
    public abstract void onSuccess(ResponseStr<T> t);

    @Override
    public void onSuccess(String jsonString) {
        ResponseStr<T> data = FairyApiUtil.fromJsonObject(jsonString, clazz);
        if (data != null) {
            onSuccess(data);
        } else {
            onFailure(false);
        }
    }
}
