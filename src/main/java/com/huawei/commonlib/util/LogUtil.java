package com.huawei.commonlib.util;

import android.content.Context;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.commoblib.util.LogFileHandler;

/**
 * 日志打印工具
 */
public class LogUtil {
    /**
     * Not final. initTag appends to it, so every later log line uses the combined prefix.
     */
    private static String TAG = "HWAccessibility_";

    public static Context context;

    private static LogFileHandler logFileHandler;

    /**
     * init
     *
     * @param ctx context
     * @param tag tag
     * @param isWriteFile also write the log lines to files under the app's external files dir
     */
    public static synchronized void init(Context ctx, String tag, boolean isWriteFile) {
        context = ctx.getApplicationContext();
        initTag(tag);
        if (isWriteFile && logFileHandler == null) {
            HandlerThread thread = new HandlerThread("LogUtil");
            thread.start();
            logFileHandler = new LogFileHandler(thread.getLooper());
        }
    }

    /**
     * flush the buffered log lines to the log file
     */
    public static void onFlushLog() {
        saveToFile(null);
    }

    private static void saveToFile(String line) {
        LogFileHandler handler = logFileHandler;
        if (handler != null) {
            Message.obtain(handler, LogFileHandler.MSG_SAVE_LOG_FILE, line).sendToTarget();
        }
    }

    /**
     * setTag
     *
     * @param tag tag
     */
    public static void initTag(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }

        // Each call appends again, so calling initTag twice gives a prefix like
        // HWAccessibility_a_b_.
        StringBuffer sbf = new StringBuffer(16);
        TAG = sbf.append(TAG).append(tag).append("_").toString();
    }

    /**
     * LOG_DEBUG
     *
     * @param clsName clsName
     * @param msg msg
     * @param tr tr
     */
    public static void d(String clsName, String msg, Throwable tr) {
        // Null class names or messages are dropped silently instead of being logged.
        if (clsName == null || msg == null) {
            return;
        }
        // Only the throwable's message is logged, not its stack trace. A null message shows up as
        // "msg:null".
        String logMsg = tr != null ? msg + ':' + tr.getMessage() : msg;
        Log.d(TAG + clsName, logMsg);
        saveToFile("D/" + TAG + clsName + ": " + logMsg);
    }

    /**
     * LOG_DEBUG
     *
     * @param clsName clsName
     * @param msg msg
     */
    public static void d(String clsName, String msg) {
        d(clsName, msg, null);
    }

    /**
     * LOG_VERBOSE
     *
     * @param clsName clsName
     * @param msg msg
     * @param tr tr
     */
    public static void v(String clsName, String msg, Throwable tr) {
        if (clsName == null || msg == null) {
            return;
        }
        String logMsg = tr != null ? msg + ':' + tr.getMessage() : msg;
        Log.v(TAG + clsName, logMsg);
        saveToFile("V/" + TAG + clsName + ": " + logMsg);
    }

    /**
     * LOG_VERBOSE
     *
     * @param clsName clsName
     * @param msg msg
     */
    public static void v(String clsName, String msg) {
        v(clsName, msg, null);
    }

    /**
     * LOG_INFO
     *
     * @param clsName clsName
     * @param msg msg
     */
    public static void i(String clsName, String msg, Throwable tr) {
        if (clsName == null || msg == null) {
            return;
        }
        String logMsg = tr != null ? msg + ':' + tr.getMessage() : msg;
        Log.i(TAG + clsName, logMsg);
        saveToFile("I/" + TAG + clsName + ": " + logMsg);
    }

    /**
     * LOG_INFO
     *
     * @param clsName clsName
     * @param msg msg
     */
    public static void i(String clsName, String msg) {
        i(clsName, msg, null);
    }

    /**
     * LOG_WARN
     *
     * @param clsName clsName
     * @param msg msg
     */
    public static void w(String clsName, String msg, Throwable tr) {
        if (clsName == null || msg == null) {
            return;
        }
        String logMsg = tr != null ? msg + ':' + tr.getMessage() : msg;
        Log.w(TAG + clsName, logMsg);
        saveToFile("W/" + TAG + clsName + ": " + logMsg);
    }

    /**
     * LOG_WARN
     *
     * @param clsName clsName
     * @param msg msg
     */
    public static void w(String clsName, String msg) {
        w(clsName, msg, null);
    }

    /**
     * LOG_ERROR
     *
     * @param clsName clsName
     * @param msg msg
     */
    public static void e(String clsName, String msg, Throwable tr) {
        if (clsName == null || msg == null) {
            return;
        }
        String logMsg = tr != null ? msg + ':' + tr.getMessage() : msg;
        Log.e(TAG + clsName, logMsg);
        saveToFile("E/" + TAG + clsName + ": " + logMsg);
    }

    /**
     * LOG_ERROR
     *
     * @param clsName clsName
     * @param msg msg
     */
    public static void e(String clsName, String msg) {
        e(clsName, msg, null);
    }

    /**
     * LOG_DEBUG, the message given in parts
     *
     * @param clsName clsName
     * @param msgs the parts of the message, joined
     */
    public static void d(String clsName, Object... msgs) {
        d(clsName, join(msgs));
    }

    /**
     * LOG_INFO, the message given in parts
     *
     * @param clsName clsName
     * @param msgs the parts of the message, joined
     */
    public static void i(String clsName, Object... msgs) {
        i(clsName, join(msgs));
    }

    /**
     * LOG_WARN, the message given in parts
     *
     * @param clsName clsName
     * @param msgs the parts of the message, joined
     */
    public static void w(String clsName, Object... msgs) {
        w(clsName, join(msgs));
    }

    /**
     * LOG_ERROR, the message given in parts
     *
     * @param clsName clsName
     * @param msgs the parts of the message, joined
     */
    public static void e(String clsName, Object... msgs) {
        e(clsName, join(msgs));
    }

    private static String join(Object... msgs) {
        if (msgs == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (Object msg : msgs) {
            sb.append(msg);
        }
        return sb.toString();
    }
}
