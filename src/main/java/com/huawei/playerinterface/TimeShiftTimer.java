/*
 * Keeps an estimated time-shift playback clock in tsTime and, in relativeTime, how far playback is
 * behind live. start launches a background thread that wakes every 100 ms: while running it
 * advances tsTime by 100, and while held in non-live mode it records an uptime base that go later
 * turns into extra delay. The seek setters move tsTime and relativeTime together, and getTSTime
 * reports 0 and returns to live when the delay is under 30000. generation lets a thread left over
 * from an earlier start exit once start is called again.
 */
package com.huawei.playerinterface;

import com.huawei.dmpbase.DmpBase;
import com.huawei.dmpbase.PlayerLog;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeShiftTimer {
    private static final String TAG = "TimeShiftTimer";
    private boolean needWork = false;
    private boolean status = true;
    private boolean isLiveStatus = true;
    private long tsTime;
    private int relativeTime = 0;
    /**
     * SimpleDateFormat is not thread-safe, so every use here is wrapped in synchronized on this
     * instance.
     */
    private final SimpleDateFormat simpleFormat = new SimpleDateFormat("MM-dd HH:mm:ss SSS");
    private boolean hasAdjusted = false;
    private long relativeTime_base = 0;
    /**
     * Asked for a program time only while tsTime is not positive.
     */
    private TimeShiftTimerHandler handler;
    /**
     * Incremented by each effective start; a worker thread keeps running only while its captured
     * value still matches.
     */
    private volatile int generation = 0;

    public TimeShiftTimer(int type, TimeShiftTimerHandler handler) {
        PlayerLog.d(TAG, "create:");
        this.handler = handler;
    }

    interface TimeShiftTimerHandler {
        long getCurrentProgramTime();
    }

    public void start(long time) {
        PlayerLog.d(TAG, "start:");
        // A second start while the timer is running does nothing; the time argument is not used.
        if (!needWork) {
            needWork = true;
            final int gen = ++generation;
            tsTime = System.currentTimeMillis();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    PlayerLog.d(TAG, " Thread created:");
                    // Both checks are needed: stop clears needWork, and a restart after stop bumps
                    // generation so the older thread exits even though needWork is true again.
                    while (needWork && gen == generation) {
                        if (status) {
                            tsTime += 100;
                        } else {
                            if (!isLiveStatus) {
                                // The base is recorded once per hold, and go resets it to 0, so
                                // the held duration is measured from the first tick after hold.
                                if (0 == relativeTime_base) {
                                    relativeTime_base = DmpBase.getUpTime();
                                    relativeTime += 100;
                                }
                            }
                        }
                        // While tsTime is 0 or negative, each tick asks the handler again and
                        // keeps the first positive value.
                        if (tsTime <= 0) {
                            long time = handler.getCurrentProgramTime();
                            if (time > 0) {
                                tsTime = time;
                            }
                        }
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            PlayerLog.e(TAG, "start: " + e.getMessage());
                        }
                    }
                }
            }).start();

        }
    }

    public void adjustTSTime(long time) {
        // Only the first call after construction or stop takes effect; later calls return without
        // changing tsTime.
        if (hasAdjusted == false) {
            hasAdjusted = true;
        } else {
            return;
        }
        synchronized (simpleFormat) {
            PlayerLog.d(TAG, "adjustTSTime:" + time + " Date:" + simpleFormat.format(new Date(time)));
        }
        tsTime = time;
    }

    public void setTsAbsoluteTime(long time) {
        PlayerLog.d(TAG, "setTsAbsoluteTime before:" + tsTime + " relativeTime:" + relativeTime);
        isLiveStatus = false;
        tsTime = time;
        PlayerLog.d(TAG, "setTsAbsoluteTime1:" + tsTime + " relativeTime:" + relativeTime);
    }

    public void setTsRelativeTimeFromNow(int time) {
        PlayerLog.d(TAG, "setTsRelativeTime:" + time);
        // Negative input is clamped to 0.
        if (0 > time) {
            time = 0;
        }
        isLiveStatus = false;
        // tsTime moves back by exactly the change in delay, e.g. going from 40000 to 60000
        // subtracts 20000.
        int tmp2 = (time - getTsRelativeTimeFromNow());
        tsTime -= tmp2;
        relativeTime = time;
    }

    public int getTsRelativeTimeFromNow() {
        return relativeTime;
    }

    public void stop() {
        PlayerLog.d(TAG, "stop:");
        needWork = false;
        hasAdjusted = false;
    }

    public long getTSTime() {
        // A delay under 30000 is treated as live: relativeTime resets to 0 and 0 is returned
        // instead of tsTime.
        if (30000 > getTsRelativeTimeFromNow()) {
            PlayerLog.d(TAG, "getTSTime:toSmall:" + relativeTime);
            relativeTime = 0;
            isLiveStatus = true;
            PlayerLog.d(TAG, "getTSTime:toSmall to live:" + relativeTime);
            return 0;
        }
        long time = tsTime;
        isLiveStatus = false;
        synchronized (simpleFormat) {
            PlayerLog.d(TAG, "getTSTime:" + time + " Date:" + simpleFormat.format(new Date(time)));
        }
        return time;
    }

    public void hold() {
        PlayerLog.d(TAG, "hold:");
        status = false;
    }

    public void go() {
        PlayerLog.d(TAG, "go:");
        if (0 < relativeTime_base) {
            // The uptime elapsed since the base is added to the delay, e.g. a base of 5000 and a
            // current uptime of 8000 add 3000.
            relativeTime += Integer.parseInt("" + (DmpBase.getUpTime() - relativeTime_base));
            relativeTime_base = 0;
        }
        status = true;
    }
}
