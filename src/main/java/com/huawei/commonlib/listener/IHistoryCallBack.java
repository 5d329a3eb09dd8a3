package com.huawei.commonlib.listener;

/**
 * Callback carrying a numeric result code plus an untyped payload the caller must cast itself.
 */
public interface IHistoryCallBack {

    /**
     * 回调结果
     * @param errCode 返回码
     * @param object 返回数据
     */
    void onResponse(int errCode, Object object);
}
