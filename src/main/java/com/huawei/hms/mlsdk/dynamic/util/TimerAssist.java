/*
 * Throttles to one unlock per three seconds of elapsed realtime: isLock on the shared instance
 * returns false and restarts the window only once the window has passed, and true otherwise.
 */
package com.huawei.hms.mlsdk.dynamic.util;

import android.os.SystemClock;

import com.huawei.hms.ml.common.utils.SmartLog;

/**
 * Timer
 *
 */
public class TimerAssist {
    private static final String TAG = TimerAssist.class.getSimpleName();
    private static final long DIFF_DETECT_TIME = 3 * 1000;
    private long start = -1;

    private TimerAssist() {
    }

    /**
     * get instance.
     *
     * @return Instance
     */
    public static TimerAssist getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Lock
     *
     * @return true locked, otherwise false.
     */
    public synchronized boolean isLock() {
        // Synchronized, so the check and the reset act as one step. For example, after an unlock
        // at 10000 ms, a call at 12500 is locked and a call at 13000 unlocks.
        if (SystemClock.elapsedRealtime() - start < DIFF_DETECT_TIME) {
            return true;
        }

        start = SystemClock.elapsedRealtime();
        SmartLog.i(TAG, "unlock time = " + start);

        return false;
    }

    /**
     * Holder
     */
    public static final class Holder {
        private static final TimerAssist INSTANCE = new TimerAssist();

        private Holder() {
        }
    }
}
