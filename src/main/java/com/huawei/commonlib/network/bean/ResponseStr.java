/*
 * Generic response wrapper holding a typed data payload, a token-expiry flag, a result code and a
 * description. The result code is kept as the raw string sent by the server. getResultCode
 * converts it to an int and falls back to -1 when it cannot be parsed, so callers can compare
 * codes numerically whatever the server sends.
 */
package com.huawei.commonlib.network.bean;

import com.huawei.commonlib.request.mirror.MirrorResultInfo;
import com.huawei.hvi.foundation.utils.MathUtils;

public class ResponseStr<T> implements MirrorResultInfo {

    /**
     * 默认的失败结果码
     */
    private static final int RESULT_CODE = -1;
    private T data;

    private Integer isTokenExpire;

    /**
     * Defaults to "-1", so a response with no resultCode reads as the failure code.
     */
    private String resultCode = "-1";

    private String resultDesc;

    public T getData() {
        return data;
    }

    @Override
    public Integer getIsTokenExpire() {
        return isTokenExpire;
    }

    @Override
    public String getRawResultCode() {
        return resultCode;
    }

    /**
     * 服务下发的错误码可能是非 Int 型
     */
    public int getResultCode() {
        // E.g. "0" gives 0, while a value such as "E01" gives RESULT_CODE (-1); getRawResultCode
        // returns the original text.
        return MathUtils.parseInt(resultCode, RESULT_CODE);
    }

    @Override
    public String getResultDesc() {
        return resultDesc;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setIsTokenExpire(Integer isTokenExpire) {
        this.isTokenExpire = isTokenExpire;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultDesc(String resultDesc) {
        this.resultDesc = resultDesc;
    }

    @Override
    public String toString() {
        // Prints the raw string code, not the parsed int.
        return "ResponseStr{resultCode=" + resultCode + ", resultDesc='" + resultDesc + '\'' + ", data=" + data + '}';
    }
}
