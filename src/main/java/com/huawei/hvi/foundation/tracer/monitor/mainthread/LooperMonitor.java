/*
 * Watches one Looper through its message-logging printer to find slow messages and record where
 * they stall. The monitored thread only timestamps each start or finish log line and hands it to a
 * single-thread executor. There, recordDispatch closes the current MessageRecord, checks whether
 * the accumulated records are slow enough to report, and opens a new record. Meanwhile, each
 * record samples the monitored thread's stack on a separate HandlerThread at doubling intervals
 * until it finishes. Slow batches, and sampled messages on their own, go to the reporter; a
 * LooperReporter is created on first report if none was given.
 */
package com.huawei.hvi.foundation.tracer.monitor.mainthread;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.huawei.hvi.foundation.utils.log.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 基于Looper.setMessageLogging()方法，
 * 统计存在超时消息的message 前后过程的 wallTime 和 cpuTime差值，
 * 并且定时采样栈信息来辅助定位。
 */
public class LooperMonitor {
    /**
     * Per-thread cache for getInstance, so each calling thread gets its own monitor bound to its
     * own Looper.
     */
    public static final ThreadLocal<LooperMonitor> THREAD_LOCAL_INSTANCE = new ThreadLocal<>();
    private static final String TAG = "LooperCheck";
    private static final int DEFAULT_MAX_RECORD_COUNT = 10;

    /** 单次上报总的wallTime阈值,默认5000ms[5s]*/
    private static final long DEFAULT_THRESHOLD_MS = 5000;
    /** 消息执行首次延迟检测间隔,默认3000ms[3s]*/
    private static final long DEFAULT_CHECK_DELAY_MS = 3000;

    /**
     * Thread whose looper runs the stack-sampling callbacks of every MessageRecord; it is started
     * in the constructor.
     */
    public final HandlerThread handlerThread;

    /** 累计超时的records，用于统计wallTime,达到阈值则报告出去*/
    public final List<MessageRecord> records = new ArrayList<>();
    /** 存储正在处理中的消息记录*/
    public MessageRecord currentRecord;

    public final Looper looper;
    public ILooperReporter reporter;

    /**
     * Single worker that processes log events in submission order. When 20 tasks are queued,
     * DiscardOldestPolicy drops the oldest pending event to admit a new one, so bursts can lose
     * start or finish events.
     */
    public final ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1,
        0L, TimeUnit.SECONDS, new ArrayBlockingQueue<>(20),
        LooperMonitor::newThread, new ThreadPoolExecutor.DiscardOldestPolicy());

    /**
     * When this many records accumulate without reaching wallThresholdMs, they are discarded
     * unreported.
     */
    public final int maxListSize;
    public final long wallThresholdMs;
    public final long firstCheckDelayMs;

    public LooperMonitor() {
        this(DEFAULT_MAX_RECORD_COUNT, DEFAULT_THRESHOLD_MS, DEFAULT_CHECK_DELAY_MS);
    }

    /**
     * 尽量只有一个实例，也可单独开启检测
     *
     * @param maxListSize 异常消息的最大堆栈size
     * @param wallThresholdMs 总体wallTime阈值
     * @param firstCheckDelayMs 消息执行首次延迟检测间隔
     */
    public LooperMonitor(int maxListSize, long wallThresholdMs, long firstCheckDelayMs) {
        this(maxListSize, wallThresholdMs, firstCheckDelayMs, null);
    }

    /**
     * 尽量只有一个实例，也可单独开启检测。需要自行承担生命周期管理
     *
     * @param maxListSize 异常消息的最大堆栈size
     * @param wallThresholdMs 总体wallTime阈值
     * @param firstCheckDelayMs 消息执行首次延迟检测间隔
     * @param reporter 上报实例
     */
    public LooperMonitor(int maxListSize, long wallThresholdMs,
        long firstCheckDelayMs, LooperReporter reporter) {
        this(maxListSize, wallThresholdMs, firstCheckDelayMs, reporter, Looper.myLooper());
    }

    /**
     * 尽量只有一个实例，也可单独开启检测。需要自行承担生命周期管理
     *
     * @param maxListSize 异常消息的最大堆栈size
     * @param wallThresholdMs 总体wallTime阈值
     * @param firstCheckDelayMs 消息执行首次延迟检测间隔,
     * @param reporter 继承ILooperReporter的上报实例
     * @param looper 需要检测的线程的Looper
     */
    public LooperMonitor(int maxListSize, long wallThresholdMs,
        long firstCheckDelayMs, LooperReporter reporter, @NonNull Looper looper) {
        this.maxListSize = maxListSize;
        this.wallThresholdMs = wallThresholdMs;
        this.firstCheckDelayMs = firstCheckDelayMs;
        this.reporter = reporter;
        this.looper = looper;
        this.handlerThread = new HandlerThread(TAG);
        this.handlerThread.start();
        // Looper.myLooper() is null on a thread without a prepared Looper; then nothing is hooked
        // and no messages are seen.
        if (this.looper != null) {
            // Android's Looper sends each message's dispatch and finish lines to this printer,
            // replacing any printer set earlier.
            this.looper.setMessageLogging(this::onMessageLogged);
        } else {
            Log.e(TAG, "no looper in this thread!");
        }
    }

    /**
     * 缓存实例，尽量只有一个实例。
     *
     * @return LooperMonitor LooperMonitor实例
     */
    @NonNull
    public static LooperMonitor getInstance() {
        LooperMonitor instance = THREAD_LOCAL_INSTANCE.get();
        // An existing instance for this thread is returned as is; the default-configured monitor
        // is built only on the first call.
        if (instance != null) {
            Log.w(TAG, "repeat init!");
            return instance;
        }
        instance = new LooperMonitor();
        THREAD_LOCAL_INSTANCE.set(instance);
        return instance;
    }

    private static Thread newThread(Runnable runnable) {
        return new Thread(runnable, TAG + "+Message");
    }

    /**
     * 刷新message队列
     *
     * @param list list
     */
    public final void flushIfSlow(List<MessageRecord> list) {
        if (list.isEmpty()) {
            return;
        }
        // Example with the 5000 ms default: finished records of 2000, 1800 and 1500 ms total 5300,
        // so the batch is reported and cleared. If any record is not reportable, the total is -1
        // and only the size cap can clear the list.
        final long totalWallDuration = totalWallDuration(list);
        if (totalWallDuration >= wallThresholdMs) {
            // A copy is reported because the list is cleared right after and reused for the next
            // messages.
            reportRecords(new ArrayList<>(list));
            list.clear();
        } else if (list.size() >= maxListSize) {
            // Below the threshold but full: the batch is dropped so the list stays bounded by
            // maxListSize.
            list.clear();
        }
    }

    /**
     * Sums wallDuration over non-null records, but returns -1 as soon as one is not reportable or
     * is invalid, which keeps such a batch below any non-negative threshold.
     */
    public final long totalWallDuration(List<MessageRecord> list) {
        long total = 0L;
        for (MessageRecord record : list) {
            if (record == null) {
                continue;
            }
            if (!record.reportable || record.invalid) {
                total = -1;
                break;
            }
            total += record.wallDuration;
        }
        return total;
    }

    /**
     * 记录消息开始或结束execute
     *
     * @param message message
     * @param wall wall
     * @param cpu cpu
     * @param start start
     */
    public final void recordDispatch(String message, long wall, long cpu, boolean start) {
        // A record still open here is closed with the current timestamps. On a finish line it
        // becomes reportable; a start line arriving first means its finish was never seen, so it
        // is closed as not reportable.
        if (currentRecord != null && !currentRecord.finished) {
            final boolean reportable = currentRecord.finish(wall, cpu, !start);
            // The batch restarts when a finish was missed, or when the record was already reported
            // on its own, so it is not reported a second time.
            if (start || reportable) {
                records.clear();
            }
        }
        // The flush comes after closing the record so the just-finished message counts toward the
        // total.
        flushIfSlow(records);
        if (start) {
            // 21 is the length of the ">>>>> Dispatching to " prefix. msg is the text between that
            // prefix and the last ": ", and what is the text after it. Only start lines are
            // parsed.
            String msg = message.substring(21, message.lastIndexOf(": "));
            String what = message.substring(message.lastIndexOf(": ") + 2);
            // The new record begins its sampling schedule in its constructor and joins the batch
            // at once. Its reportable=false holds the batch total at -1 until it finishes.
            currentRecord = new MessageRecord(msg, wall, cpu, what);
            records.add(currentRecord);
        }
    }

    /**
     * Runs on the executor thread, where every update of records and currentRecord happens in
     * submission order.
     */
    public final void recordDispatchAsync(String message, final long wall, final long cpu, final boolean start) {
        // 放到looper的message每次都onMessageLogged，在后台执行。
        recordDispatch(message, wall, cpu, start);
    }

    public void onMessageLogged(String message) {
        if (null == message) {
            return;
        }
        // Times are taken on the monitored thread when the line is logged: uptime as wall time and
        // that thread's CPU time as cpu, so executor queueing does not add to durations.
        dispatchMessage(message, SystemClock.uptimeMillis(), SystemClock.currentThreadTimeMillis());
    }

    /**
     * 监控消息开始或结束execute
     *
     * @param message message
     * @param wall wall
     * @param cpu cpu
     */
    public final void dispatchMessage(@NonNull String message, final long wall, final long cpu) {
        // Any other printer output is ignored.
        boolean dispatch = message.startsWith(">>>>> Dispatching to ");
        boolean finish = message.startsWith("<<<<< Finished to ");
        if (dispatch || finish) {
            final boolean start = dispatch;
            executor.submit(() -> recordDispatchAsync(message, wall, cpu, start));
        }
    }

    /**
     * 触发上报，未设置reporter时使用默认上报实例
     *
     * @param list 消息
     */
    public final void reportRecords(List<MessageRecord> list) {
        // A reporter is created lazily on first use if none was passed to the constructor.
        if (reporter == null) {
            reporter = new LooperReporter();
        }
        reporter.report(list);
    }

    /**
     * Inner class that reads the outer monitor's firstCheckDelayMs, handlerThread, looper and
     * reportRecords.
     */
    @SuppressWarnings("Busy Waiting")
    public class MessageRecord {
        public volatile boolean invalid;
        public volatile boolean finished = false;
        public String message;
        public String what;
        public long startWall = 0L;
        public long startCpu = 0L;
        public long wallDuration = 0L;
        public long cpuDuration = 0L;
        public boolean reportable;
        public List<StackTraceElement[]> stackSamples;
        /**
         * 栈采样间隔，首次为firstCheckDelayMs，之后每次翻倍直到消息结束
         */
        public long nextDelay;
        public final Handler handler;

        public MessageRecord(String message, long start, long startCpu, String what) {
            this.nextDelay = firstCheckDelayMs;
            this.handler = new Handler(handlerThread.getLooper());
            this.message = message;
            this.startWall = start;
            this.startCpu = startCpu;
            this.what = what;
            scheduleSample();
        }

        /**
         * Only the first call stores durations and cancels pending samples. A reportable record
         * with at least one stack sample, meaning it ran past firstCheckDelayMs, is reported alone
         * and true is returned.
         */
        public boolean finish(long wall, long cpu, boolean reportable) {
            boolean reportedAlone = false;
            if (!finished) {
                this.wallDuration = wall - this.startWall;
                this.cpuDuration = cpu - this.startCpu;
                this.finished = true;
                // Removes every pending sampleStack post on this handler, so no sample is taken
                // after the message ended.
                handler.removeCallbacksAndMessages(null);
                this.reportable = reportable;
                if (this.reportable && stackSamples != null && !stackSamples.isEmpty()) {
                    reportRecords(Collections.singletonList(this));
                    reportedAlone = true;
                }
            }
            return reportedAlone;
        }

        /**
         * 执行栈采样
         */
        public final void sampleStack() {
            // A sample already posted may run just after finish on the other thread; the volatile
            // flag stops it here.
            if (this.finished) {
                return;
            }
            if (stackSamples == null) {
                stackSamples = new ArrayList<>();
            }
            stackSamples.add(looper.getThread().getStackTrace());
            // Durations are refreshed at each sample, so a still-running message carries its
            // elapsed time so far.
            this.wallDuration = SystemClock.uptimeMillis() - startWall;
            this.cpuDuration = SystemClock.currentThreadTimeMillis() - startCpu;
            scheduleSample();
        }

        /**
         * 调度采样，每次调度后采样间隔翻倍
         */
        public final void scheduleSample() {
            // Example with the 3000 ms default: samples run 3000, 9000 and 21000 ms after the
            // start, because the delays are 3000, 6000 and 12000.
            handler.postDelayed(this::sampleStack, nextDelay);
            nextDelay *= 2;
        }

        @NonNull
        @Override
        public String toString() {
            return "MessageRecord{" + "message= " + message + '\'' + ", what= " + what +
                ", wallDuration= " + wallDuration + ", cpuDuration= " + cpuDuration
                + ", stacks= " + stackSamples + '}';
        }
    }
}
