package com.huawei.commonlib.network;

/**
 * 响应回调接口
 *
 */
public interface BaseResponseCallback {

    /**
     * 请求回调.
     *
     * @param resultCode 结果码
     * @param extension  扩展字段
     */
    void onResponse(int resultCode, Object extension);
}
