// Stand-in for the wise player SDK's log facade: level-filtered, to Android's log and, once init names a file, to that file.
package com.huawei.wisevideo.util.log;

import android.content.Context;

import java.io.File;

public final class Logger {
    private static volatile Level sLevel = Level.INFO;

    private static volatile String sPrefix = "";

    private static volatile IVideoLog sLog = VideoLogFactory.getVideoLogInstance();

    public enum Level {
        DEBUG(0), INFO(1), WARN(2), ERROR(3), CLOSE(4);

        private final int val;

        Level(int val) {
            this.val = val;
        }

        public int getVal() {
            return val;
        }

        public static Level valueOf(int val) {
            for (Level level : values()) {
                if (level.val == val) {
                    return level;
                }
            }
            return CLOSE;
        }
    }

    private Logger() {
    }

    public static boolean init(Context context, String prefix, String logPath, Level level) {
        if (context == null || level == null) {
            return false;
        }
        sPrefix = prefix == null ? "" : prefix;
        sLevel = level;
        if (LogUtil.isEmpty(logPath)) {
            sLog = VideoLogFactory.getVideoLogInstance();
            return true;
        }
        File dir = new File(logPath).getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            return false;
        }
        sLog = VideoLogFactory.getVideoLogInstance(logPath);
        return true;
    }

    private static boolean on(Level level) {
        return level.getVal() >= sLevel.getVal() && sLevel != Level.CLOSE;
    }

    public static void d(String tag, Object msg) {
        if (on(Level.DEBUG)) {
            sLog.debug(sPrefix + tag, msg);
        }
    }

    public static void i(String tag, Object msg) {
        if (on(Level.INFO)) {
            sLog.info(sPrefix + tag, msg);
        }
    }

    public static void w(String tag, Object msg) {
        if (on(Level.WARN)) {
            sLog.warn(sPrefix + tag, msg);
        }
    }

    public static void e(String tag, Object msg) {
        if (on(Level.ERROR)) {
            sLog.error(sPrefix + tag, msg);
        }
    }

    public static void e(String tag, Object msg, Throwable throwable) {
        if (on(Level.ERROR)) {
            sLog.error(sPrefix + tag, msg, throwable);
        }
    }
}
