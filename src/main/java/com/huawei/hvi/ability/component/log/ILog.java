/*
 * Logging contract with debug, info, warn and error levels, each taking a tag plus a message
 * object, a throwable or both; warn and error also accept a throwable alone, and debug has no
 * throwable form. Every method is repeated with a trailing isLogToConsole flag.
 */
package com.huawei.hvi.ability.component.log;

/**
 * A log writer; the variants with isLogToConsole say whether the line also goes to the console.
 */
public interface ILog {
    void debug(String tag, Object msg);

    void info(String tag, Object msg);

    void info(String tag, Object msg, Throwable throwable);

    void warn(String tag, Object msg);

    void warn(String tag, Throwable throwable);

    void warn(String tag, Object msg, Throwable throwable);

    void error(String tag, Object msg);

    void error(String tag, Throwable throwable);

    void error(String tag, Object msg, Throwable throwable);

    /**
     * From here on, the flagged overloads mirror the ones above one for one, from debug through
     * error.
     */
    void debug(String tag, Object msg, boolean isLogToConsole);

    void info(String tag, Object msg, boolean isLogToConsole);

    void info(String tag, Object msg, Throwable throwable, boolean isLogToConsole);

    void warn(String tag, Object msg, boolean isLogToConsole);

    void warn(String tag, Throwable throwable, boolean isLogToConsole);

    void warn(String tag, Object msg, Throwable throwable, boolean isLogToConsole);

    void error(String tag, Object msg, boolean isLogToConsole);

    void error(String tag, Throwable throwable, boolean isLogToConsole);

    void error(String tag, Object msg, Throwable throwable, boolean isLogToConsole);
}
