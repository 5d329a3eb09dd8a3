/*
 * Callback that reports success with a PEM string, or failure with a code and message.
 */
package com.huawei.hwidauth.certificate;

public interface CertCallback {
    void onSuccess(String pem);

    void onFailure(int errorCode, String message);
}
