/*
 * Keeps a process-wide offset between a server-supplied UTC timestamp and
 * SystemClock.elapsedRealtime. Later reads then give server-aligned epoch milliseconds that do not
 * follow changes to the device clock. syncTime parses the yyyyMMddHHmmss string and stores the
 * offset, and the getters add that offset to elapsed time. Before a successful sync, or while
 * local mode is forced, they fall back to System.currentTimeMillis.
 */
package com.huawei.hvi.foundation.utils.time;

import android.os.SystemClock;

import com.huawei.hvi.foundation.utils.StringUtils;
import com.huawei.hvi.foundation.utils.log.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 用于本地获取当前同步后的时间
 */
public final class TimeSyncUtils {
    /**
     * Used only inside synchronized syncTime, because SimpleDateFormat is not thread-safe. The
     * forward reference works because TIME_FORMAT is a compile-time constant.
     */
    private static final SimpleDateFormat UTC_FORMATER = new SimpleDateFormat(TimeSyncUtils.TIME_FORMAT, Locale.US);

    private static final String TAG = "TimeSyncUtils";

    /**
     * Server epoch milliseconds minus elapsedRealtime; it is meaningful only while mTimeSynced is
     * true.
     */
    private static long mDelta = 0;
    private static boolean mTimeSynced = false;
    private static boolean mForceLocal = false;

    private static final String TIME_FORMAT = "yyyyMMddHHmmss";

    private static final String DEFAULT_SIGN_TIME = "0";

    static {
        // UTC时间设置时区
        UTC_FORMATER.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    private TimeSyncUtils() {
    }

    public static synchronized long getCurrentTime() {
        return getCurrentTimeInner();
    }

    private static long getCurrentTimeInner() {
        // Forced local mode takes precedence but leaves mDelta intact, so clearing the flag
        // restores synced time.
        if (mForceLocal || !mTimeSynced) {
            return System.currentTimeMillis();
        } else {
            Log.d(TAG, "time is synced, return system time");
            // If the server reported T when elapsed time was E, a read at E+5000 returns T+5000.
            return mDelta + SystemClock.elapsedRealtime();
        }
    }

    /**
     * 获取UTC格式的当前时间
     *
     * @return the synced current utc time .eg: 20180320002907
     */
    public static synchronized String getSyncedCurrentUtcTime() {
        return getSyncedCurrentUtcTimeInner();
    }

    /**
     * Gets synced current utc time format.
     *
     * @return the synced current utc time format
     */
    public static synchronized String getSyncedCurrentUtcTimeFormat() {
        // Before any sync, callers get the sentinel "0" instead of a local-clock timestamp.
        if (!mTimeSynced) {
            return DEFAULT_SIGN_TIME;
        }
        return getSyncedCurrentUtcTimeInner();
    }

    private static String getSyncedCurrentUtcTimeInner() {
        long time = getCurrentTimeInner();
        // A fresh formatter per call leaves UTC_FORMATER dedicated to parsing.
        SimpleDateFormat formatter = new SimpleDateFormat(TIME_FORMAT, Locale.US);
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        return formatter.format(time);
    }

    /**
     * Is time synced boolean.
     *
     * @return the boolean
     */
    public static synchronized boolean isTimeSynced() {
        return mTimeSynced;
    }

    /**
     * Reset.
     */
    public static synchronized void reset() {
        mTimeSynced = false;
        mDelta = 0;
    }

    /**
     * 设置是否始终本地时间
     *
     * @param forceLocal the force local
     */
    public static void setForceLocal(boolean forceLocal) {
        mForceLocal = forceLocal;
    }

    public static synchronized void syncTime(String dateAndTime) {
        Log.i(TAG, "syncTime: " + dateAndTime);
        // Resetting first means an empty or unparseable string leaves the class unsynced rather
        // than keeping a stale offset.
        reset();
        if (!StringUtils.isEmpty(dateAndTime)) {
            try {
                Date remoteDate = UTC_FORMATER.parse(dateAndTime);
                mDelta = remoteDate.getTime() - SystemClock.elapsedRealtime();
                mTimeSynced = true;
            } catch (ParseException e) {
                Log.w(TAG, "TimeUtils utcToLocal error: " + e.toString());
            }
        }
    }
}
