/*
 * Exception for invalid parameters. The constructor hands the detail text to Exception, so
 * getMessage() returns it. The constants are ready-made messages that name the null or empty
 * input.
 */
package com.huawei.hwidauth.api;

public class ParmaInvalidException extends Exception {
    /**
     * Each constant is only message text. Nothing in this class checks the condition it names.
     */
    public static final String CONTEXT_INVALID = "Context is null";
    public static final String DEVICEINFO_INVALID = "deviceInfo is null";
    public static final String REDIRECURI_INVALID = "RedirectUri is null";
    public static final String APPID_INVALID = "Appid is null";
    public static final String AT_EMPTY = "AT is empty";
    public static final String GRS_APP_NAME_EMPTY = "grsAppName is empty";
    public static final String RESULT_CALLBACK_INVALID = "ResultResultCallBack is null";
    public static final String RESULTCALLBACK_EMPTY = "resultCallback is empty";
    public static final String ACTIVITY_INVALID = "Actvity status invalid";
    public static final String JSON_INVALID = "jsonObject is null";

    public ParmaInvalidException(String detailMessage) {
        super(detailMessage);
    }
}
