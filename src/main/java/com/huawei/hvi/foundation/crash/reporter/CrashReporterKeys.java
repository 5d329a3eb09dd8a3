package com.huawei.hvi.foundation.crash.reporter;

/**
 * Crash reporter key类
 *
 */
interface CrashReporterKeys {
    /** crash的SharedPreferences文件名 */
    String CRASH_SP_NAME = "crash_report_sp";

    /**最大上报次数*/
    int MAX_REPORT_TIME = 3;

    /**崩溃上报key*/
    String REPORT_TIME_KEY = "report_crash_time";

    /**上报时间分隔符*/
    String REGEX_FOR_REPORT_TIME = "#";
}
