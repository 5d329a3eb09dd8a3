/*
 * Shared numeric constants: result codes for history callbacks (0 for success, 100 for failure)
 * and time spans in milliseconds, where a month is counted as thirty days.
 */
package com.huawei.fairy.history;

public class HistoryConstants {
    public static final int ERROR_CODE_FAILED = 100;
    public static final int ERROR_CODE_SUCCESS = 0;
    public static final long ONE_DAY_TIME_MILLIS = 86400000;
    public static final long ONE_HOUR_TIME_MILLIS = 3600000;
    public static final long ONE_MIN_TIME_MILLIS = 60000;
    public static final long ONE_MONTH_TIME_MILLIS = 2592000000L;
    public static final long ONE_SECOND_TIME_MILLIS = 1000;
}
