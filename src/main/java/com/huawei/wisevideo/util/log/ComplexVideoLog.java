/*
 * Sends every log call to both Android's log and a second logger chosen by file name, held in one
 * shared instance. getInstance(fullFileName) decides whether to swap that second logger. It keeps
 * the current one when the name is empty or matches a file that still exists. Otherwise it flushes
 * the old logger and builds a JDKVideoLog. If that throws IllegalArgumentException, it falls back
 * to the no-op DummyVideoLog. Because getInstance changes shared static state, callers reach it
 * through the synchronized factory method.
 */
package com.huawei.wisevideo.util.log;

import java.io.File;

/**
 * 扩展日志记录，会同时使用android的log和文本文件记录
 *
 */

final class ComplexVideoLog implements IVideoLog {

    private static final ComplexVideoLog INSTANCE = new ComplexVideoLog();

    private static final IVideoLog ANDROID_VIDEO_LOGEER = AndroidVideoLog.getInstance();

    /**
     * Starts as the no-op logger, so until a named getInstance call succeeds, only Android logging
     * happens.
     */
    private IVideoLog mJdkVideoLogger = DummyVideoLog.getInstance();

    /**
     * Null whenever no file logger is active, and compared with each newly requested name.
     */
    private String mFullFileName = null;

    private ComplexVideoLog() {

    }

    /**
     * 获取实例
     *
     * @param fullFileName 文件名称
     * @return 单例
     */
    static ComplexVideoLog getInstance(String fullFileName) {
        // An empty or null name leaves the current logger in place, whatever it is.
        if (LogUtil.isEmpty(fullFileName)) {
            return INSTANCE;
        }
        // Reuse only when the same name is asked for and its file is still present; if that file
        // was deleted, a new JDKVideoLog is built for the same name.
        if (!LogUtil.isEmpty(INSTANCE.mFullFileName)
                && (INSTANCE.mFullFileName.compareTo(fullFileName) == 0)
                && new File(INSTANCE.mFullFileName).exists()) {
            return INSTANCE;
        }
        try {
            // The outgoing logger is flushed before its reference is overwritten.
            INSTANCE.mJdkVideoLogger.flush();
            INSTANCE.mJdkVideoLogger = new JDKVideoLog(fullFileName);
            INSTANCE.mFullFileName = fullFileName;
        } catch (IllegalArgumentException catchFromDummyErr) {
            // Clearing the name means a later call with the same name tries again instead of being
            // treated as a match.
            INSTANCE.mJdkVideoLogger = DummyVideoLog.getInstance();
            INSTANCE.mFullFileName = null;
        }
        return INSTANCE;
    }

    @Override
    public void debug(String tag, Object objMessage) {
        ANDROID_VIDEO_LOGEER.debug(tag, String.valueOf(objMessage));
        mJdkVideoLogger.debug(tag, String.valueOf(objMessage));
    }

    @Override
    public void info(String tag, Object objMessage) {
        ANDROID_VIDEO_LOGEER.info(tag, String.valueOf(objMessage));
        mJdkVideoLogger.info(tag, String.valueOf(objMessage));
    }

    @Override
    public void warn(String tag, Object objMessage) {
        ANDROID_VIDEO_LOGEER.warn(tag, String.valueOf(objMessage));
        mJdkVideoLogger.warn(tag, String.valueOf(objMessage));
    }

    @Override
    public void error(String tag, Object objMessage) {
        ANDROID_VIDEO_LOGEER.error(tag, String.valueOf(objMessage));
        mJdkVideoLogger.error(tag, String.valueOf(objMessage));
    }

    @Override
    public void error(String tag, Object objMessage, Throwable catchFrom) {
        ANDROID_VIDEO_LOGEER.error(tag, CommonVideoLog.logMsgOf(objMessage, catchFrom));
        // The combined message and stack-trace text is built separately for each of the two
        // targets.
        mJdkVideoLogger.error(tag, CommonVideoLog.logMsgOf(objMessage, catchFrom));
    }

    @Override
    public void flush() {
        mJdkVideoLogger.flush();
    }

}
