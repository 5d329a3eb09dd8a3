/*
 * Common error code and message shared by the agreement answers, which extend this class. Both are
 * null when the answer omits them, and a null code is not the same as "0".
 */
package com.huawei.commonlib.network.bean;

import java.io.Serializable;

/**
 * Result part shared by the agreement service answers; errorCode "0" means success.
 */
public class ProtocolBaseResParam implements Serializable {
    private static final long serialVersionUID = 2618870339546148720L;

    private String errorCode;

    private String errorMessage;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
