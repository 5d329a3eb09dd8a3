/*
 * Holds the return fields shared by server responses: a code, a message and a token-expiry flag.
 * Each setter returns this, so calls can be chained.
 */
package com.huawei.mirror.request.base;

public class BaseResp {

    /**
     * A successful response has retCode equal to SUCCESS (0). retCode starts at -1, so a response
     * whose code was never set does not read as a success.
     */
    public static final int SUCCESS = 0;
    private int retCode = -1;
    private String retMsg;
    /**
     * This is an int flag that defaults to 0 when it is not set.
     */
    private int isTokenExpire;

    public int getIsTokenExpire() {
        return isTokenExpire;
    }

    public int getRetCode() {
        return retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public BaseResp setIsTokenExpire(int isTokenExpire) {
        this.isTokenExpire = isTokenExpire;
        return this;
    }

    public BaseResp setRetCode(int retCode) {
        this.retCode = retCode;
        return this;
    }

    public BaseResp setRetMsg(String retMsg) {
        this.retMsg = retMsg;
        return this;
    }
}
