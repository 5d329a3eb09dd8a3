package com.huawei.hiai.translation;

/**
 * This class represents a errors defined comman to all translation.
 */
public class ErrorCode{

    /**
     * This error is returned if the operation completed successfully and without any errors.
     */
    public static final int ERROR_OK = 200;

    /**
     * This error is reported if the service is busy.
     */
    public static final int ERROR_BUSY = 100;

    /**
     * This error is reported if the service API is called before core engine is initialized.
     */
    public static final int ERROR_NOT_INIT = 101;

    /**
     * This error is reported if the current request is expired.
     */
    public static final int ERROR_TIME_OUT = 102;

    /**
     * This error is reported for any failure during service API
     */
    public static final int ERROR_FAIL = 103;

    /**
     * This error is reported if the text size is greater than the allowed text size
     */
    public static final int ERROR_FRAME_TOO_LARGE = 104;

    /**
     * This error is reported if the input parameters are not valid.
     */
    public static final int ERROR_INVALID_KEY = 105;

    /**
     * This error is reported if the WebSocket connection is not able to initialised.
     */
    public static final int ERROR_WEB_SOCKET_CONNECTION = 106;

    /**
     * This error is reported if the requested service is not enabled.
     */
    public static final int ERROR_SERVICE_NOT_SUPPORT = 107;

    /**
     * This error is reported if the requested service is not able to be bind.
     */
    public static final int ERROR_BIND_SERVICE_FAIL = 108;

    /**
     * This error is reported if the specified engine type is not supported.
     */
    public static final int ERROR_INVALID_ENGINE_TYPE = 109;

    /**
     * This error is reported if the requested text size is greater than the text size.
     */
    public static final int ERROR_TEXT_TOO_LARGE = 110;

    /**
     * This error is reported if the specified language is not supported.
     */
    public static final int ERROR_LANGUAGE_NOT_SUPPORT = 111;

    /**
     * This error is reported if the TTS string is empty
     */
    public static final int ERROR_TTS_EMPTY = 112;

    /**
     * This error is reported if the Microsoft server sends back error.
     */
    public static final int ERROR_MICROSOFT_SERVER_ERROR = 113;

    /**
     * This error is reported if the specified client cannot handle the Microsoft server response.
     */
    public static final int ERROR_CLIENT_IS_NOT_SUPPORT = 114;

    /**
     * This error is reported if the GRS service is not available now.
     */
    public static final int ERROR_GRS_NULL = 115;

    /**
     * This error is reported if the cloud server return too many http request error.
     */
    public static final int ERROR_TO_MANY_REQUEST = 116;

    /**
     * This error is reported if the request is using cloud, and the ability has been disable by cloud.
     */
    public static final int ERROR_TRANSLATE_TYPE_NOT_SUPPORT = 117;

    /**
     * This error is reported if the engine is closed
     */
    public static final int ERROR_ENGINE_CLOSED = -10;

    /**
     * Holds only constants, and the private constructor keeps it from being instantiated. The
     * codes are not contiguous: success is 200, failures run from 100 to 117, and a closed engine
     * is -10. Callers should compare against the named constants rather than assume a numeric
     * range.
     */
    private ErrorCode(){

    }

}
