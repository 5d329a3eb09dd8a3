package com.huawei.dmpbase;

/**
 * class PlayerLog
 * 
 */
public class PlayerLog {
    /**
     * Levels: 0 debug, 1 info, 2 warning, 3 error; a message is written only at or above this
     * level.
     */
    private static int logLevel = 1;    // 默认是1，以让INFO打开

    /**
     * init
     * 
     * @param level
     *            int
     */
    public static void init(int level) {
        logLevel = level;
    }

    /**
     * updateLogLevel
     * 
     * @param level
     *            int
     */
    public static void updateLogLevel(int level) {
        logLevel = level;
    }

    /**
     * debug log
     * 
     * @param tag
     *            String
     * @param msg
     *            String
     */
    public static void d(String tag, String msg) {
        printLog(0, tag, msg);
    }

    /**
     * info log
     * 
     * @param tag
     *            String
     * @param msg
     *            String
     */
    public static void i(String tag, String msg) {
        printLog(1, tag, msg);
    }

    /**
     * warning log
     * 
     * @param tag
     *            String
     * @param msg
     *            String
     */
    public static void w(String tag, String msg) {
        printLog(2, tag, msg);
    }

    /**
     * error log
     * 
     * @param tag
     *            String
     * @param msg
     *            String
     */
    public static void e(String tag, String msg) {
        printLog(3, tag, msg);
    }

    /**
     * error log
     * 
     * @param tag
     *            String
     * @param throwable
     *            Throwable
     */
    public static void e(String tag, Throwable throwable) {
        printLogWithStack(3, tag, throwable.getMessage(), throwable.getStackTrace());
    }

    private static void printLogWithStack(int level, String tag, String msg, StackTraceElement[] elements) {
        // 自定义打印堆栈日志
        if (level >= logLevel && logLevel < 10) {
            StringBuilder sb;

            sb = new StringBuilder(msg == null ? "" : msg);
            for (StackTraceElement element : elements) {
                String s = element.toString();
                // Appends frames until one starting with "java." or "android" has been appended.
                sb.append(System.lineSeparator());
                sb.append(s);
                if (s.startsWith("java.") || s.startsWith("android")) {
                    break;
                }
            }
            printLog(level, tag, sb.toString());
        }
    }

    private static void printLog(int level, String tag, String msg) {
        if (level >= logLevel && logLevel < 10) {
            DmpBase.writeLog(level, tag, msg);
        }
    }
}
