package com.huawei.easycamera.log;

/**
 * interface of log
 *
 */
public interface ILog {
    /**
     * print debug/info/error/warn level log
     *
     * @param tag tag for the log
     * @param msg content of the log
     */
    default void d(String tag, Object msg) {
        // Every short overload forwards with the flag set to true, so callers that omit it always
        // get the true path of the implementation.
        d(tag, msg, true);
    }

    default void e(String tag, Object msg) {
        e(tag, msg, true);
    }

    default void i(String tag, Object msg) {
        i(tag, msg, true);
    }

    default void w(String tag, Object msg) {
        w(tag, msg, true);
    }

    /**
     * print error/warn level log with throwable
     *
     * @param tag tag for the log
     * @param throwable exception
     */
    default void e(String tag, Throwable throwable) {
        e(tag, throwable, true);
    }

    default void i(String tag, Object msg, Throwable throwable) {
        i(tag, msg, throwable, true);
    }

    default void w(String tag, Throwable throwable) {
        w(tag, throwable, true);
    }

    /**
     * error/warn log with throwable
     *
     * @param tag tag for the log
     * @param msg content of the log
     * @param throwable throwable
     */
    default void e(String tag, Object msg, Throwable throwable) {
        e(tag, msg, throwable, true);
    }

    default void w(String tag, Object msg, Throwable throwable) {
        w(tag, msg, throwable, true);
    }

    /**
     * print error/warn level log with throwable, msg will be set as empty
     *
     * @param tag tag for the log
     * @param throwable exception
     * @param isHmsSdk flag passed through to the full log method
     */
    default void e(String tag, Throwable throwable, boolean isHmsSdk) {
        // An empty string is passed as the message so the throwable reaches the four-argument
        // method unchanged.
        e(tag, "", throwable, isHmsSdk);
    }

    default void w(String tag, Throwable throwable, boolean isHmsSdk) {
        w(tag, "", throwable, isHmsSdk);
    }

    /**
     * print debug/info/warn/error level log
     *
     * @param tag tag for the log
     * @param msg content of the log
     * @param isHmsSdk flag for the log
     */
    void d(String tag, Object msg, boolean isHmsSdk);

    /**
     * Implementations must provide all of these flag-taking methods; the default overloads above
     * only delegate to them and add no behaviour of their own.
     */
    void e(String tag, Object msg, boolean isHmsSdk);

    void i(String tag, Object msg, boolean isHmsSdk);

    void w(String tag, Object msg, boolean isHmsSdk);

    /**
     * print info/warn/error level log with throwable
     *
     * @param tag tag for the log
     * @param msg content of the log
     * @param throwable exception
     * @param isHmsSdk flag for the log
     */
    void e(String tag, Object msg, Throwable throwable, boolean isHmsSdk);

    /**
     * Implementations receive both message and throwable here, and the two-argument throwable
     * overloads arrive with an empty message.
     */
    void i(String tag, Object msg, Throwable throwable, boolean isHmsSdk);

    void w(String tag, Object msg, Throwable throwable, boolean isHmsSdk);
}
