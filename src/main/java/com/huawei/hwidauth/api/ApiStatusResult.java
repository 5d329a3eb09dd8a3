/*
 * Exception holding a numeric status code and a message. The message is stored in its own field,
 * not passed to Exception, so getMessage() returns null.
 */
package com.huawei.hwidauth.api;

public class ApiStatusResult extends Exception {
    private int statusCode;
    private String statusMessage;

    public ApiStatusResult(int statusCode, String statusMessage) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }
}
