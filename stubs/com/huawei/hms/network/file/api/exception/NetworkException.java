// Stand-in for the file-transfer kit's transfer failure.
package com.huawei.hms.network.file.api.exception;

public class NetworkException extends Exception {
    public NetworkException(String message) {
        super(message);
    }

    public NetworkException(String message, Throwable cause) {
        super(message, cause);
    }
}
