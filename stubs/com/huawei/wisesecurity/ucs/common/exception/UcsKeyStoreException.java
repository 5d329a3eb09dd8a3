// Stand-in for the UCS key store failure.
package com.huawei.wisesecurity.ucs.common.exception;

public class UcsKeyStoreException extends Exception {
    public UcsKeyStoreException(String message) {
        super(message);
    }
}
