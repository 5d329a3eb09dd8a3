/*
 * Limits logging by counting characters per time window measured in seconds. Each record adds the
 * length of the tag and the message parts to a cycle total. Once the total reaches the configured
 * length, that call and every later call in the same cycle return true, telling the caller to drop
 * the log. When currentTime is at least duration seconds past the cycle start, the counters reset.
 * Subclasses hook addRecord, onNewCycle and onOverFreq to observe each step.
 */
package com.huawei.hvi.ability.component.log.limit;

import androidx.annotation.CallSuper;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 检查一个周期内输出的日志字符数是否超频
 * <p>
 * 超频后，本周期内剩余的日志都会被拦截，进入新周期后重新统计
 *
 */
public class LogOverFreqCalculator {

    private final TimeProvider timeProvider;
    private final OverFreqCallback callback;
    private final AtomicInteger cycleLogSize = new AtomicInteger();
    /**
     * Holds the start second of the current cycle. At 0, the first record begins a new cycle once
     * currentTime is at least duration.
     */
    private volatile long startCycleSecondsTime = 0;
    /**
     * Once set, record returns true without counting anything until a new cycle clears it.
     */
    private volatile boolean isOverFrequencyCycle;
    private LogcatFreq limit;

    public LogOverFreqCalculator(LogcatFreq limit, TimeProvider timeProvider, OverFreqCallback callback) {
        this.limit = limit;
        this.timeProvider = timeProvider == null ? () -> System.currentTimeMillis() / 1000L
                : timeProvider;
        this.callback = callback;
    }

    public LogOverFreqCalculator(LogcatFreq limit) {
        this(limit, null);
    }

    public LogOverFreqCalculator(LogcatFreq limit, OverFreqCallback callback) {
        this(limit, null, callback);
    }

    /**
     * Example: tag "Tag" plus message "hello" gives 3 + 5 = 8. A null element counts as 4 (the
     * length of "null"), and a null array counts as 0.
     */
    private int getLen(Object... objs) {
        if (objs == null) {
            return 0;
        }
        int len = 0;
        for (Object o : objs) {
            // null返回 字符串“null”
            len += String.valueOf(o).length();
        }
        return len;
    }

    private boolean isNewCycle(long currentTime) {
        return currentTime - this.startCycleSecondsTime >= limit.duration;
    }

    /**
     * Returns the cycle total after adding len; overrides must call through so the total keeps
     * growing.
     */
    @CallSuper
    public int addRecord(String tag, int len) {
        return cycleLogSize.addAndGet(len);
    }

    public void onNewCycle(long startCycleSeconds) {
        this.startCycleSecondsTime = startCycleSeconds;
        this.isOverFrequencyCycle = false;
        this.cycleLogSize.set(0);
    }

    @CallSuper
    public void onOverFreq(long currentTime) {
        if (callback != null) {
            callback.onOverFreq(currentTime);
        }
    }

    public boolean record(String tag, Object... objs) {
        return record(timeProvider.currentTimeSeconds(), tag, objs);
    }

    public void setLogcatFreq(LogcatFreq logcatFreq) {
        this.limit = logcatFreq;
    }

    /**
     * 记录一次string
     * 记录的字符超频，从超频那刻起本周期内的所有字符串，都会拦截
     * 返回当前周期是否超频
     *
     * @param currentTime   当前业务时间
     * @param tag           记录的标记
     * @param singleContent 字符内容
     */
    public boolean record(long currentTime, String tag, Object... singleContent) {
        return record(currentTime, tag, getLen(tag) + getLen(singleContent));
    }

    public boolean record(long currentTime, String tag, int len) {
        // The cycle check runs before the over-frequency check, so a blocked cycle ends as soon as
        // its duration has passed.
        if (isNewCycle(currentTime)) {
            onNewCycle(currentTime);
        }

        if (isOverFrequencyCycle) {
            // 直接返回超频状态
            return true;
        }

        // 累计本周期的字符数，达到上限即为超频
        this.isOverFrequencyCycle = addRecord(tag, len) >= limit.getLength();
        if (this.isOverFrequencyCycle) {
            onOverFreq(currentTime);
        }
        return this.isOverFrequencyCycle;
    }

    /**
     * 超频回调具体逻辑，可单独定义或者匿名内部类
     *
     */
    public interface OverFreqCallback {
        void onOverFreq(long currentTime);
    }

    /**
     * 时间提供者接口
     *
     */
    public interface TimeProvider {
        long currentTimeSeconds();
    }
}
