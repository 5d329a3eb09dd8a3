package com.huawei.ai.model.network;

/**
 * Class for service response data encapsulation
 */
public class ResponseStr<T> {
    /**
     * Default result code, so a response whose JSON has no resultCode reads as -1 rather than 0.
     */
    private static final int RESULT_CODE = -1;

    // Description of the result code
    private String resultDesc;

    // Result code of the returned status
    private int resultCode = RESULT_CODE;

    // Response data Encapsulated in T type
    private T data;

    public String getResultDesc() {
        return resultDesc;
    }

    public T getData() {
        return data;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultDesc(String resultDesc) {
        this.resultDesc = resultDesc;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setData(T data) {
        this.data = data;
    }

}
