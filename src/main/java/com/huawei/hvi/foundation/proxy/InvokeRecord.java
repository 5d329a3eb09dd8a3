/*
 * Holds the timing and thread data of one proxied call and logs it. Callers set startInvokeTime
 * when the call is requested and startExecuteTime when it begins on the target thread. They then
 * call recordInvokeDelay right after it finishes, which logs the queue wait and the run time.
 */
package com.huawei.hvi.foundation.proxy;

import android.os.SystemClock;

import com.huawei.hvi.foundation.utils.log.Log;

/**
 *  Description: 记录调用信息，以及统计耗时等
 */
public class InvokeRecord {

    /**
     * 函数运行超过这个时间会打印WARN日志
     */
    public static final long MAX_DURATION = 100;

    private long fromThreadId;

    private long toThreadId;

    private long startInvokeTime;

    private long startExecuteTime;

    private String MethodName;

    private String logTag;

    protected Object logKey;

    public InvokeRecord(final String methodName, long threadId, long invokeTime) {
        // This shorter form leaves the log tag and log key null.
        this(null, methodName, threadId, invokeTime, null);
    }

    public InvokeRecord(final String tag, final String methodName, long threadId, long invokeTime, Object logKey) {
        logTag = tag;
        MethodName = methodName;
        fromThreadId = threadId;
        startInvokeTime = invokeTime;
        this.logKey = logKey;
    }

    public long getFromThreadId() {
        return fromThreadId;
    }

    public String getLogTag() {
        return logTag;
    }

    public String getMethodName() {
        return MethodName;
    }

    /**
     * get running duration
     *
     * @return the time of code execute
     */
    public long getRunDuration() {
        // Measured up to the moment of the call, so it is only the run time when read right after
        // the work ends and after setStartExecuteTime was set.
        return SystemClock.elapsedRealtime() - startExecuteTime;
    }

    public long getStartExecuteTime() {
        return startExecuteTime;
    }

    public long getStartInvokeTime() {
        return startInvokeTime;
    }

    public long getToThreadId() {
        return toThreadId;
    }

    /**
     * get waiting duration
     *
     * @return the time of code waiting to execute
     */
    public long getWaitingForRun() {
        // For example, requested at 1000 ms and started at 1030 ms gives 30 ms waiting.
        return startExecuteTime - startInvokeTime;
    }

    public void recordInvokeDelay() {
        long waitingTime = getWaitingForRun();
        long duration = getRunDuration();
        // Strict comparison: continuing the example, a finish at 1180 ms gives 150 ms and a WARN
        // log, while exactly 100 ms still logs at debug level.
        if (MAX_DURATION < duration) {
            Log.w(logTag, "Invoke " + MethodName + " from " + fromThreadId + " to " + toThreadId + " waiting "
                    + waitingTime + "ms for execute! and execute cost " + duration + "ms", logKey);
        } else {
            Log.d(logTag, "Invoke " + MethodName + " from " + fromThreadId + " to " + toThreadId + " waiting "
                    + waitingTime + "ms for execute! and execute cost " + duration + "ms", logKey);
        }
    }

    public void setFromThreadId(long fromThreadId) {
        this.fromThreadId = fromThreadId;
    }

    public void setLogTag(String logTag) {
        this.logTag = logTag;
    }

    public void setMethodName(String methodName) {
        MethodName = methodName;
    }

    public void setStartExecuteTime(long startExecuteTime) {
        this.startExecuteTime = startExecuteTime;
    }

    public void setStartInvokeTime(long startInvokeTime) {
        this.startInvokeTime = startInvokeTime;
    }

    public void setToThreadId(long toThreadId) {
        this.toThreadId = toThreadId;
    }
}
