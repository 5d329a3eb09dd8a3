/*
 * Result codes and the placeholder object that ParseResponseBody sends to cloud callbacks on
 * success or failure.
 */
package com.huawei.hwfairy.periodreport.net;

public class CloudAccessClientConstants {
    public static final String DEFAULT_CLOUD_OBJECT = "default_cloud_callback_object";

    public static final int ERROR_CODE_FAILED = 100;

    public static final int ERROR_CODE_NO_DATA = 8;

    public static final int ERROR_CODE_SUCCESS = 0;

}
