package com.huawei.hvi.ability.component.log.limit;

import android.util.Log;

import androidx.annotation.Keep;

/**
 * LimitLog
 *
 */
@Keep
public class LimitLog {
    private static final String TAG = "LimitLog";
    private static final int LIMIT_FORK_SIZE = 1;

    /**
     * One calculator shared by every tag and log level, so all counted calls draw on a single
     * per-cycle budget.
     */
    private static final LogOverFreqCalculator CAL;

    static {
        // Logged straight to Log, not through CAL, so this line is never counted or suppressed.
        Log.i(TAG, "created");
        // 超频信息回调，注意信息必须重要，因为该条打印不会进入统计计算
        CAL = new LogOverFreqCalculator(new LogcatFreq(LIMIT_FORK_SIZE, 13050),
                currentTimeSeconds -> Log.w(TAG, "onOverFreq"));
    }

    private LimitLog() {
    }

    /**
     * d
     *
     * @param tag tag
     * @param msg msg
     * @return d
     * @see LimitLog#d(String, String)
     */
    public static int d(String tag, String msg) {
        // Debug and verbose calls always pass through and are never counted.
        return Log.d(tag, msg);
    }

    /**
     * e
     *
     * @param tag tag
     * @param msg msg
     * @return e
     * @see LimitLog#e(String, String)
     */
    public static int e(String tag, String msg) {
        // Once the cycle is over its limit the message is dropped and 1 is returned instead of
        // Log's result. The message that crosses the limit is itself dropped, because record
        // returns true for it.
        if (CAL.record(tag, msg)) {
            return 1;
        }
        return Log.e(tag, msg);
    }

    /**
     * i
     *
     * @param tag tag
     * @param msg msg
     * @return i
     * @see LimitLog#i(String, String)
     */
    public static int i(String tag, String msg) {
        if (CAL.record(tag, msg)) {
            return 1;
        }
        return Log.i(tag, msg);
    }

    /**
     * println
     *
     * @param level level
     * @param tag tag
     * @param msg msg
     * @return println
     * @see LimitLog#println(int, String, String)
     */
    public static int println(int level, String tag, String msg) {
        // Only INFO and higher levels are counted; lower levels always go straight to Log.
        if (level >= Log.INFO && CAL.record(tag, msg)) {
            return 1;
        }
        return Log.println(level, tag, msg);
    }

    /**
     * setLogcatFreq
     *
     * @param logcatFreq logcatFreq
     * @see LimitLog#setLogcatFreq(LogcatFreq)
     */
    public static void setLogcatFreq(LogcatFreq logcatFreq) {
        // Swaps the limit on the shared calculator; the current cycle is judged against the new
        // duration and length from the next record on.
        CAL.setLogcatFreq(logcatFreq);
    }

    /**
     * v
     *
     * @param tag tag
     * @param msg msg
     * @return v
     * @see LimitLog#v(String, String)
     */
    public static int v(String tag, String msg) {
        return Log.v(tag, msg);
    }

    /**
     * w
     *
     * @param tag tag
     * @param msg msg
     * @return w
     * @see LimitLog#w(String, String)
     */
    public static int w(String tag, String msg) {
        if (CAL.record(tag, msg)) {
            return 1;
        }
        return Log.w(tag, msg);
    }

    /**
     * d
     *
     * @param tag tag
     * @param msg msg
     * @param tr  tr
     * @return d
     * @see LimitLog#d(String, String, Throwable)
     */
    public static int d(String tag, String msg, Throwable tr) {
        return Log.d(tag, msg, tr);
    }

    /**
     * v
     *
     * @param tag tag
     * @param msg msg
     * @param tr  tr
     * @return v
     * @see LimitLog#v(String, String, Throwable)
     */
    public static int v(String tag, String msg, Throwable tr) {
        return Log.v(tag, msg, tr);
    }

    /**
     * e
     *
     * @param tag tag
     * @param msg msg
     * @param tr  tr
     * @return e
     * @see LimitLog#e(String, String, Throwable)
     */
    public static int e(String tag, String msg, Throwable tr) {
        // The counted length is tag, msg and String.valueOf(tr), which is the throwable's
        // toString(), not its stack trace.
        if (CAL.record(tag, msg, tr)) {
            return 1;
        }
        return Log.e(tag, msg, tr);
    }

    /**
     * i
     *
     * @param tag tag
     * @param msg msg
     * @param tr  tr
     * @return i
     * @see LimitLog#i(String, String, Throwable)
     */
    public static int i(String tag, String msg, Throwable tr) {
        if (CAL.record(tag, msg, tr)) {
            return 1;
        }
        return Log.i(tag, msg, tr);
    }

    /**
     * w
     *
     * @param tag tag
     * @param msg msg
     * @param tr  tr
     * @return w
     * @see LimitLog#w(String, String, Throwable)
     */
    public static int w(String tag, String msg, Throwable tr) {
        if (CAL.record(tag, msg, tr)) {
            return 1;
        }
        return Log.w(tag, msg, tr);
    }

    /**
     * w
     *
     * @param tag tag
     * @param tr  tr
     * @return w
     * @see LimitLog#w(String, Throwable)
     */
    public static int w(String tag, Throwable tr) {
        // Counts only the tag and String.valueOf(tr); there is no message.
        if (CAL.record(tag, tr)) {
            return 1;
        }
        return Log.w(tag, tr);
    }
}
