// Stand-in for the DMP player base's logger: writes through android.util.Log, filtered by level (0 debug .. 3 error, 10 off).
package com.huawei.dmpbase;

import android.content.Context;
import android.util.Log;

public final class DmpLog {
    private static final int DEBUG = 0;
    private static final int INFO = 1;
    private static final int WARN = 2;
    private static final int ERROR = 3;
    private static final int OFF = 10;

    private static volatile int logLevel = INFO;

    private DmpLog() {
    }

    public static boolean init(Context context, String tag, String logFilePath, int level) {
        logLevel = level;
        return true;
    }

    public static void updateLogLevel(int level) {
        logLevel = level;
    }

    public static void printLogByLogcat(int level, String tag, String msg) {
        if (level < logLevel || logLevel >= OFF) {
            return;
        }
        String text = msg == null ? "" : msg;
        switch (level) {
            case DEBUG:
                Log.d(tag, text);
                break;
            case INFO:
                Log.i(tag, text);
                break;
            case WARN:
                Log.w(tag, text);
                break;
            default:
                Log.e(tag, text);
                break;
        }
    }

    public static void d(String tag, String msg) {
        printLogByLogcat(DEBUG, tag, msg);
    }

    public static void i(String tag, String msg) {
        printLogByLogcat(INFO, tag, msg);
    }

    public static void w(String tag, String msg) {
        printLogByLogcat(WARN, tag, msg);
    }

    public static void e(String tag, String msg) {
        printLogByLogcat(ERROR, tag, msg);
    }

    public static void dLogcat(String tag, String msg) {
        printLogByLogcat(DEBUG, tag, msg);
    }

    public static void iLogcat(String tag, String msg) {
        printLogByLogcat(INFO, tag, msg);
    }

    public static void wLogcat(String tag, String msg) {
        printLogByLogcat(WARN, tag, msg);
    }

    public static void eLogcat(String tag, String msg) {
        printLogByLogcat(ERROR, tag, msg);
    }

    public static void eLogcat(String tag, String msg, Throwable throwable) {
        printLogByLogcat(ERROR, tag, msg + (throwable == null ? "" : ": " + Log.getStackTraceString(throwable)));
    }
}
