package com.huawei.hvi.foundation.crash.fileparser;

/**
 * 崩溃日志map的key值
 *
 */
public interface CrashInfoMapKey {
    /**APP版本*/
    String APP_VERSION = "APPVERSION";

    /**崩溃时间*/
    String CRASH_DATE = "CRASHDATE";

    /**异常名称*/
    String EXCEPTION = "EXCEPTION";

    /**异常所在进程*/
    String PROCESS_NAME = "PROCESSNAME";

    /**异常页面*/
    String PAGE_NAME = "PAGENAME";

    /**崩溃原因*/
    String CRASH_REASON = "CRASHREASON";

    /**异常发生类型*/
    String CRASH_HAPPEN_TYPE = "CRASHHAPPENTYPE";
}
