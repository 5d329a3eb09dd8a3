/*
 * Result code and description of an answer, both read-only and filled only by parsing.
 */
package com.huawei.fairyapi.base;

/**
 * The result envelope of a skin cloud answer that carries no data.
 */
public class BaseResponseData {
    private int resultCode;

    private String resultDesc;

    public int getResultCode() {
        return resultCode;
    }

    public String getResultDesc() {
        return resultDesc;
    }
}
