package com.huawei.dg.exp;

/**
 * Receives a result code (ERROR_CODE_SUCCESS or ERROR_CODE_FAILED) and a payload that is null on
 * failure.
 */
public interface ICallBack {
    /**
     * This is the callback of process.
     *
     * @param errCode The error code.
     * @param object  Obj.
     */
    void onResponse(int errCode, Object object);
}
