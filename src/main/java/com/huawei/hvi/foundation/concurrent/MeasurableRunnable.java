/*
 * Measures how long a runnable waits in a queue and how long it runs, and logs a warning when
 * either time exceeds one second. The expected order is recordSubmitTime, and optionally
 * recordQueueNum, when the runnable is queued, then runWithScissors on the worker, which calls
 * measureQueueWaitingTime, run and measureExecutingTime in that order. makeMeasurable passes
 * existing Measurable objects through and wraps plain runnables in MeasurableRunnableWrapper,
 * which times the inner runnable instead of itself. Timing fields use -1 to mean not yet recorded.
 */
package com.huawei.hvi.foundation.concurrent;

import com.huawei.hvi.foundation.utils.log.Log;

import java.util.concurrent.atomic.AtomicLong;

/**
 * 可测量等待与执行时长的任务
 *
 */
abstract class MeasurableRunnable implements Measurable {
    private static final String TAG = "ThreadMeasure";

    /**
     * 调试模式下的等待时间阈值
     */
    private static final long DEBUG_RECORD_WAITING_THRESHOLD = 10;

    /**
     * 调试模式下的执行时间阈值
     */
    private static final long DEBUG_RECORD_EXECUTING_THRESHOLD = 10;

    /**
     * 等待时间阈值，超过该值，会打印告警信息
     */
    private static final long WARNING_WAIT_THRESHOLD = 1 * 1000;

    /**
     * 多久以上的执行，会被认为执行过长
     */
    private static final long EXECUTING_THRESHOLD = 1 * 1000;

    /**
     * Static, so every instance, wrappers included, gets a distinct id from 0 upward.
     */
    private static final AtomicLong RUNNABLE_ID_COUNTER = new AtomicLong(0L);

    /**
     * Stays -1 until recordSubmitTime, and while it is -1 no wait time is computed.
     */
    private long submitTime = -1;

    /**
     * Set at the start of each measured run; measureExecutingTime only logs and returns while it
     * is still -1.
     */
    private long beforeExecTime = -1;

    /**
     * While this is -1 the queue part is left out of the wait warning.
     */
    private int queueWaitNum = -1;

    /**
     * Example: submitted at 1000 ms and started at 2500 ms gives 1500, which is over the 1000 ms
     * limit and logs a warning.
     */
    private long waitTime = -1;

    // 默认不禁止该功能
    private boolean measureDisabled = false;

    private final long runnableId = RUNNABLE_ID_COUNTER.getAndIncrement();

    public MeasurableRunnable() {
    }

    private String getQueueWaitLog() {
        if (queueWaitNum == -1) {
            return "";
        } else {
            return ", queue:" + queueWaitNum;
        }
    }

    /**
     * 将runnable通过装饰变成可测量的（如果本身不是可测量的）
     *
     * @param inRunnable runnable
     * @return 可测量的runnable
     */
    public static Measurable makeMeasurable(Runnable inRunnable) {
        // An existing Measurable keeps its own id and recorded times; any other runnable gets a
        // new wrapper with a new id.
        return (inRunnable instanceof Measurable) ? (Measurable) inRunnable : MeasurableRunnableWrapper.wrap(inRunnable);
    }

    /**
     * 禁用该runnable的性能统计功能
     */
    public void disableMeasure() {
        measureDisabled = true;
    }

    @Override
    public long getId() {
        return runnableId;
    }

    /**
     * 测量执行时长
     *
     * @param inRunnable 对应的runnable
     */
    public void measureExecutingTime(Runnable inRunnable) {
        if (beforeExecTime == -1) {
            Log.i(TAG, "not set before exec time, id:" + runnableId);
            return;
        }

        // Example: started at 5000 ms and finished at 6200 ms gives 1200, which exceeds 1000 and
        // is logged together with the earlier wait time.
        long executingTime = System.currentTimeMillis() - beforeExecTime;
        // 执行时间超过阈值时打印告警
        if (executingTime > EXECUTING_THRESHOLD) {
            Thread currentThread = Thread.currentThread();
            Log.w(TAG, "exec too long time, id:" + runnableId + ", last:" + executingTime + "(ms), wait:" + waitTime
                + "(ms), tName:" + currentThread.getName() + ", tPry:" + currentThread.getPriority() + ", r:"
                + inRunnable.getClass().getName());
        }
    }

    /**
     * 测量队列等待时长，通过此方法触发测量工作
     *
     * @param inRunnable 对应的runnable
     */
    public void measureQueueWaitingTime(Runnable inRunnable) {
        // The start time is stored before the submitTime check, so the run is still timed when no
        // submit time was recorded.
        beforeExecTime = System.currentTimeMillis();
        if (submitTime == -1) {
            return;
        }

        // 在队列中的等待时长
        waitTime = beforeExecTime - submitTime;
        if (waitTime > WARNING_WAIT_THRESHOLD) {
            Thread currentThread = Thread.currentThread();
            Log.w(TAG, "wait too long in queue, id:" + runnableId + ", wait:" + waitTime + "(ms)" + getQueueWaitLog()
                + ", tName:" + currentThread.getName() + ", tPry:" + currentThread.getPriority() + ", r:"
                + inRunnable.getClass().getName());
        }
    }

    @Override
    public void recordQueueNum(int queueWaitNum) {
        this.queueWaitNum = queueWaitNum;
    }

    @Override
    public void recordSubmitTime() {
        submitTime = System.currentTimeMillis();
    }

    public void runWithScissors() {
        // With measuring disabled the runnable runs without any timing or logging.
        if (measureDisabled) {
            run();
            return;
        }

        // Must come before run(), because it sets the start time that measureExecutingTime needs.
        measureQueueWaitingTime(this);
        run();
        measureExecutingTime(this);
    }

    /**
     * 保护类Runnable - 包装原始的传入runnable
     */
    public static class MeasurableRunnableWrapper extends MeasurableRunnable {
        private final Runnable innerRunnable;
        private MeasurableRunnableWrapper(Runnable inRunnable) {
            this.innerRunnable = inRunnable;
        }

        // run the inner runnable with measurement
        private void runInternally() {
            // wrap accepts null; running such a wrapper only logs a warning.
            if (innerRunnable == null) {
                Log.w(TAG, "no inner runnable, id:" + getId());
                return;
            }

            // The inner runnable is passed so that warnings name its class instead of the
            // wrapper's.
            measureQueueWaitingTime(innerRunnable);
            innerRunnable.run();
            measureExecutingTime(innerRunnable);
        }

        /**
         * 将原始的runnable包装为可测量的runnable
         *
         * @param inRunnable 原始的runnable
         * @return 保护类，可转换
         */
        public static MeasurableRunnableWrapper wrap(Runnable inRunnable) {
            return new MeasurableRunnableWrapper(inRunnable);
        }

        /**
         * run and runWithScissors both measure, so the wrapper is timed however an executor
         * invokes it.
         */
        @Override
        public void run() {
            runInternally();
        }

        @Override
        public void runWithScissors() {
            runInternally();
        }
    }
}
