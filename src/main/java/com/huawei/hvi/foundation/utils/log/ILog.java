package com.huawei.hvi.foundation.utils.log;

/**
 * log interface
 *
 */
public interface ILog {
    /**
     * Whether to enable debug mode
     *
     * @return True :enabled
     */
    default boolean isDebuggable() {
        // Implementations that do not override this report debug mode as off.
        return false;
    }

    /**
     * Debug level log
     *
     * @param tag    Log tag
     * @param msg    Log content
     * @param secure If it is true, the output will be performed
     */
    void d(String tag, Object msg, boolean secure);

    /**
     * Debug level log in secure mode
     *
     * @param tag Log tag
     * @param msg Log content
     */
    default void d(String tag, Object msg) {
        // Defaults secure to true.
        d(tag, msg, true);
    }

    /**
     * Error level log
     *
     * @param tag    Log tag
     * @param msg    Log content
     * @param tr     Exception content
     * @param secure If it is true, the output will be performed
     */
    void e(String tag, Object msg, Throwable tr, boolean secure);

    /**
     * Error level log
     *
     * @param tag    Log tag
     * @param msg    Log content
     * @param secure If it is true, the output will be performed
     */
    void e(String tag, Object msg, boolean secure);

    /**
     * Formatted error level log with an exception
     *
     * @param tag    Log tag
     * @param tr     Exception content
     * @param format Format string
     * @param args   Format arguments
     */
    default void e(String tag, Throwable tr, String format, Object... args) {
    }

    /**
     * Error level log
     *
     * @param tag Log tag
     * @param msg Log content
     */
    default void e(String tag, Object msg) {
        // msg is typed Object, so this reaches the abstract e(String, Object, boolean) even when
        // msg holds a Throwable.
        e(tag, msg, true);
    }

    /**
     * Error level log
     *
     * @param tag Log tag
     * @param tr  Exception content
     */
    default void e(String tag, Throwable tr) {
        // tr is typed Throwable, so this resolves to the default e(String, Throwable, boolean)
        // below, not the Object overload, and the exception is passed as tr with an empty message.
        e(tag, tr, true);
    }

    /**
     * Information level log
     *
     * @param tag    Log tag
     * @param msg    Log content
     * @param secure If it is true, the output will be performed
     */
    void i(String tag, Object msg, boolean secure);

    /**
     * Information level log
     *
     * @param tag    Log tag
     * @param msg    Log content
     * @param tr     Exception content
     * @param secure If it is true, the output will be performed
     */
    void i(String tag, Object msg, Throwable tr, boolean secure);

    /**
     * Information level log in secure mode
     *
     * @param tag Log tag
     * @param msg Log content
     */
    default void i(String tag, Object msg) {
        // Defaults secure to true.
        i(tag, msg, true);
    }

    /**
     * Information level log
     *
     * @param tag Log tag
     * @param msg Log content
     * @param tr  Exception content
     */
    default void i(String tag, Object msg, Throwable tr) {
        // Defaults secure to true and reaches the abstract four-argument i.
        i(tag, msg, tr, true);
    }

    /**
     * Warning level log
     *
     * @param tag    Log tag
     * @param msg    Log content
     * @param secure If it is true, the output will be performed
     */
    void w(String tag, Object msg, boolean secure);

    /**
     * Warning level log
     *
     * @param tag Log tag
     * @param msg Log content
     */
    default void w(String tag, Object msg) {
        // Object msg goes to the abstract w(String, Object, boolean), as in e above.
        w(tag, msg, true);
    }

    /**
     * Warning level log
     *
     * @param tag Log tag
     * @param tr  Exception content
     */
    default void w(String tag, Throwable tr) {
        // Resolves to the default w(String, Throwable, boolean) below, so the exception is passed
        // as tr with an empty message rather than as the message.
        w(tag, tr, true);
    }

    /**
     * Warning level log
     *
     * @param tag Log tag
     * @param msg Log content
     * @param tr  Exception content
     */
    default void w(String tag, Object msg, Throwable tr) {
        // Defaults secure to true and reaches the abstract four-argument w.
        w(tag, msg, tr, true);
    }

    /**
     * Warning level log
     *
     * @param tag    Log tag
     * @param tr     Exception content
     * @param secure If it is true, the output will be performed
     */
    default void w(String tag, Throwable tr, boolean secure) {
        // Empty message, so the exception alone carries the content.
        w(tag, "", tr, secure);
    }

    /**
     * Error level log
     *
     * @param tag Log tag
     * @param msg Log content
     * @param tr  Exception content
     */
    default void e(String tag, Object msg, Throwable tr) {
        // Defaults secure to true.
        e(tag, msg, tr, true);
    }

    /**
     * Error level log
     *
     * @param tag    Log log tag
     * @param tr     Exception object
     * @param secure Security mode
     */
    default void e(String tag, Throwable tr, boolean secure) {
        // Empty message; the exception goes on as tr, not as the message.
        e(tag, "", tr, secure);
    }

    /**
     * Warning level log
     *
     * @param tag    Log tag
     * @param msg    Log content
     * @param tr     Exception content
     * @param secure If it is true, the output will be performed
     */
    void w(String tag, Object msg, Throwable tr, boolean secure);


    /**
     * Health level reporting
     *
     * @param tag Log tag
     * @param msg Log content
     */
    default void analyzeHealthReport(String tag, Object msg) {
    }

    /**
     * Phase level reporting
     *
     * @param tag Log tag
     * @param msg Log content
     */
    default void analyzeStageReport(String tag, Object msg) {
    }

    /**
     * Event report, logged at information level by default
     *
     * @param tag Log tag
     * @param id  Event id
     * @param msg Log content
     */
    default void analyzeReport(String tag, String id, Object msg) {
        // Folds the id into the tag: tag "Play" with id "42" logs under "Play:42", and a null id
        // gives "Play:null".
        i(tag + ":" + id, msg);
    }

    /**
     * Information level formatted log
     *
     * @param tag    Log tag
     * @param format Format string
     * @param args   Format arguments
     */
    default void i(String tag, String format, Object... args) {
    }

    /**
     * Debug level formatted log
     *
     * @param tag    Log tag
     * @param format Format string
     * @param args   Format arguments
     */
    default void d(String tag, String format, Object... args) {
    }

    /**
     * Warning level formatted log
     *
     * @param tag    Log tag
     * @param format Format string
     * @param args   Format arguments
     */
    default void w(String tag, String format, Object... args) {
    }

    /**
     * Error level formatted log
     *
     * @param tag    Log tag
     * @param format Format string
     * @param args   Format arguments
     */
    default void e(String tag, String format, Object... args) {
    }
}
