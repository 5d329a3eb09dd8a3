/*
 * Handles endpoints whose JSON carries only a result code. The body text is parsed by
 * FairyApiUtil.fromJson into a BaseResponseData and passed to the typed onSuccess. A null parse
 * result becomes onFailure(false).
 */
package com.huawei.fairyapi.rxjava;

import com.huawei.fairyapi.base.BaseResponseData;
import com.huawei.fairyapi.util.FairyApiUtil;

/**
 * 针对网络请求只返回resultCode的接口
 *
 */
public abstract class NoDataObserver extends BaseObserver {
    /**
     * abstract function for no data response.
     *
     * @param t BaseResponseData
     */
    public abstract void onSuccess(BaseResponseData t);

    @Override
    public void onSuccess(String jsonString) {
        BaseResponseData data = FairyApiUtil.fromJson(jsonString);
        if (data != null) {
            onSuccess(data);
        } else {
            onFailure(false);
        }
    }
}
