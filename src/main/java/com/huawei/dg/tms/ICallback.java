package com.huawei.dg.tms;

/**
 * Reports a result code and an optional payload.
 */
public interface ICallback {

    /**
     * 查询接口结果回调
     *
     * @param errCode 结果码
     * @param data 携带的数据
     */
    void onRsp(int errCode, Object data);
}
