/*
 * Holds the tracking event key reported when the history record page is entered.
 */
package com.huawei.fairy.history.utils;

public class TrackConstants {
    /**
     * 历史记录页面入口。
     */
    public static final String HISTORY_RECORD_ENTER = "history_record_enter";

}
