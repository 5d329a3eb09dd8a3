/*
 * Counts logged characters like its parent class, and also keeps each record's tag and length for
 * the current cycle. When a cycle goes over the limit, it copies that list and hands the copy to
 * an executor task. The task adds up the length for each tag, sorts the tags by total from largest
 * to smallest, and keeps the top ten. It then passes them to the listener together with the time
 * the limit was exceeded. The list is cleared after each handoff and whenever a new cycle starts,
 * so rankings from different cycles never mix.
 */
package com.huawei.hvi.ability.component.log.limit;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

/**
 * 带日志明细的打印频率计算器
 *
 */
public class DetailLogOverFreqCalculator extends LogOverFreqCalculator {
    /**
     * Size of each ranking; tags outside the ten largest totals are dropped.
     */
    static final int MAX_RANK_SIZE = 10;

    /**
     * Guarded by its own monitor; every add, copy and clear synchronizes on this list. Entries are
     * removed in onOverFreq and when a new cycle starts, so a snapshot holds only the current cycle.
     */
    private final List<LogDetail> logDetails = new ArrayList<>();
    /**
     * Same object as the base class callback, so on over-frequency it first gets onOverFreq
     * synchronously on the logging thread, and later gets onDetailLog on the executor thread.
     */
    private final LogDetailListener detailListener;
    private final Executor detailExecutor;

    public DetailLogOverFreqCalculator(LogcatFreq limit, LogDetailListener overFreqCallback) {
        this(limit, null, overFreqCallback);
    }

    public DetailLogOverFreqCalculator(LogcatFreq limit, TimeProvider timeProvider, LogDetailListener overFreqCallback) {
        this(limit, timeProvider, overFreqCallback, null);
    }

    public DetailLogOverFreqCalculator(LogcatFreq limit, TimeProvider timeProvider,
            LogDetailListener overFreqCallback, Executor executor) {
        super(limit, timeProvider, overFreqCallback);
        this.detailListener = overFreqCallback;
        // The default executor runs at most one worker thread, which ends after 60 idle seconds.
        // Up to three tasks wait in the queue; when it is full, the oldest waiting ranking is
        // discarded to make room for the newest one.
        this.detailExecutor = executor == null ? new ThreadPoolExecutor(0, 1, 60,
                TimeUnit.SECONDS, new LinkedBlockingDeque<>(3), new ThreadPoolExecutor.DiscardOldestPolicy()) : executor;
    }

    @Override
    public int addRecord(String tag, int len) {
        // The base record calls addRecord only while the cycle is still under the limit, so the
        // list holds entries up to and including the one that crossed it.
        LogDetail log = new LogDetail(tag, len);
        // 锁定结构，避免与其他操作（add、clear、复制）并发时发生线程安全问题
        synchronized (logDetails) {
            logDetails.add(log);
        }
        return super.addRecord(tag, len);
    }

    @Override
    public void onNewCycle(long startCycleSeconds) {
        // The parent resets the counters first and then the list is emptied, so the next addRecord
        // starts both the count and the detail list from zero.
        super.onNewCycle(startCycleSeconds);
        synchronized (logDetails) {
            logDetails.clear();
        }
    }

    @Override
    public void onOverFreq(long currentTime) {
        super.onOverFreq(currentTime);
        final List<LogDetail> temp;
        // addRecord与此处都对logDetails加锁，复制出的快照交给SortRankTask处理，
        // 可避免与下面的clear并发时出现数据错乱
        synchronized (logDetails) {
            temp = new ArrayList<>(logDetails);
        }
        // The task gets the copy rather than the shared list, so the clear below cannot change
        // what it ranks.
        detailExecutor.execute(new SortRankTask(currentTime, temp, detailListener));
        // 重置统计数据
        synchronized (logDetails) {
            logDetails.clear();
        }
    }

    public static class SortRankTask implements Runnable {
        private final long startSeconds;
        private final List<LogDetail> datas;
        private final LogDetailListener detailListener;

        public SortRankTask(long startSeconds, List<LogDetail> datas, LogDetailListener detailListener) {
            this.startSeconds = startSeconds;
            this.datas = datas;
            this.detailListener = detailListener;
        }

        @Override
        public void run() {
            // Example: a snapshot of a:5, b:3, a:4 groups to a=9 and b=3, sorts by total in
            // descending order, and yields [a:9, b:3].
            List<LogDetail> sortDatas = datas.stream()
                    .collect(Collectors.groupingBy(LogDetail::getTag, Collectors.summingInt(LogDetail::getLength)))
                    .entrySet().stream()
                    .sorted((o1, o2) -> safeUnBox(o2.getValue()) - safeUnBox(o1.getValue()))
                    .limit(MAX_RANK_SIZE).map(entry -> new LogDetail(entry.getKey(), safeUnBox(entry.getValue()))).collect(Collectors.toList());
            if (detailListener != null) {
                detailListener.onDetailLog(startSeconds, sortDatas);
            }
        }

        /**
         * Treats a missing value as 0, so neither the comparator nor the mapping unboxes a null.
         */
        public int safeUnBox(Integer value) {
            return value == null ? 0 : value;
        }
    }

    /**
     * 数据的超频明细回调
     *
     */
    public interface LogDetailListener extends OverFreqCallback {
        void onDetailLog(long startSeconds, List<DetailLogOverFreqCalculator.LogDetail> takeList);
    }

    public static class LogDetail {
        String tag;
        int length;

        public LogDetail(String tag, int length) {
            this.tag = tag;
            this.length = length;
        }

        public int getLength() {
            return length;
        }

        public String getTag() {
            return tag;
        }

        @Override
        public String toString() {
            return tag + ":" + length;
        }
    }
}
