/*
 * Base response body that exposes the token-expiry flag, result code and description through
 * MirrorResultInfo, so shared request code can read them from any body that extends it, such as
 * the goods responses.
 */
package com.huawei.ai.ag.network;

import com.huawei.commonlib.request.mirror.MirrorResultInfo;

/**
 * response body
 */
public class PubResponseBody implements MirrorResultInfo {
    private Integer isTokenExpire;
    private String resultCode;
    private String resultDesc;

    @Override
    public Integer getIsTokenExpire() {
        return isTokenExpire;
    }

    public String getResultCode() {
        return resultCode;
    }

    @Override
    public String getRawResultCode() {
        return this.resultCode;
    }

    @Override
    public String getResultDesc() {
        return resultDesc;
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
}
