/*
 * Writes batches of slow-message records to files, rate-limited and off the caller's thread.
 * report copies each accepted batch and passes it to a ReportWriter. The writer's single-thread
 * executor first prunes the report folder to the configured size budget, then appends the text
 * built by IReportConfig to a file named by that config. DefaultReportConfig supplies a folder
 * under the app files directory, timestamped file names, a text layout with stack samples, a 2 MB
 * folder budget and rate-limit values of 10 per hour.
 */
package com.huawei.hvi.foundation.tracer.monitor.mainthread;

import androidx.annotation.NonNull;

import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.hvi.foundation.utils.ArrayUtils;
import com.huawei.hvi.ability.util.CloseUtils;
import com.huawei.hvi.foundation.utils.log.Log;
import com.huawei.hvi.foundation.utils.time.TimeUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import unnamed.RateLimiter;

/**
 * looper monitor 上报实例
 */
public class LooperReporter implements ILooperReporter {
    private static final String TAG = "LooperReporter";

    public final IReportConfig config;
    public final ReportWriter writer;

    /**
     * 频率限制，取IReportConfig的配置值
     */
    public final RateLimiter rateLimiter;
    /**
     * Single writer thread with room for 3 queued writes; DiscardPolicy drops any further
     * submission silently.
     */
    public final ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1,
        0L, TimeUnit.SECONDS, new ArrayBlockingQueue<>(3),
        new ThreadPoolExecutor.DiscardPolicy());

    public LooperReporter() {
        this(new DefaultReportConfig());
    }

    public LooperReporter(@NonNull IReportConfig config) {
        this.config = config;
        this.writer = new ReportWriter(this.config, executor);
        // Limit count and duration are read from the config once, at construction.
        this.rateLimiter = new RateLimiter(this.config.getLimitCount(), this.config.getLimitDuration());
    }

    /**
     * 上报数据
     *
     * @param records 上报数据
     */
    @Override
    public final void report(List<LooperMonitor.MessageRecord> records) {
        // A batch refused by the rate limiter is dropped, not queued for later.
        if (!rateLimiter.tryAcquire() || records == null) {
            return;
        }
        // The copy keeps the queued write independent of later changes to the caller's list.
        writer.submitRecords(new ArrayList<>(records));
    }

    /**
     * 写入使用的executor
     */
    public static class ReportWriter {
        public final IReportConfig config;
        public final ExecutorService executor;

        public ReportWriter(IReportConfig config, ExecutorService executor) {
            this.config = config;
            this.executor = executor;
        }

        public void submitRecords(List<LooperMonitor.MessageRecord> records) {
            executor.submit(() -> writeRecords(records));
        }

        public final void writeRecords(List<LooperMonitor.MessageRecord> records) {
            writeToFile(records);
        }

        public final void deleteOldFiles() {
            File file = new File(config.getFolderPath());
            if (!file.exists() || !file.isDirectory()) {
                return;
            }
            File[] files = file.listFiles();
            if (files == null) {
                return;
            }
            List<File> list = new ArrayList<>(Arrays.asList(files));
            // 文件名是带时间的，正常是按时间从小到大进行比较，。从大到小排序，最新时间文件名在前
            Collections.sort(list, (o1, o2) -> o2.getName().compareTo(o1.getName()));

            List<File> keptFiles = new ArrayList<>();
            // Keeps the newest files while the running size total is below getLimitSize. The check
            // comes before each file is added, so the file that crosses the budget is kept too.
            // Example with 2 MB: files of 1.5 MB, 1 MB and 0.2 MB give totals 0, 1.5 MB and 2.5 MB
            // at each check, so the first two are kept and the third is deleted.
            int i = 0;
            for (File f : list) {
                if (f == null || !(i < config.getLimitSize())) {
                    continue;
                }
                keptFiles.add(f);
                i += f.length();
            }
            // Every file not kept is deleted below.
            list.removeAll(keptFiles);
            // 清理文件夹
            for (File f : list) {
                if (null == f) {
                    continue;
                }
                Log.d(TAG, "delete success: " + f.delete());
            }
        }

        public final void writeToFile(List<LooperMonitor.MessageRecord> records) {
            OutputStreamWriter os = null;
            try {
                // Pruning runs before the new report is written, so the new report is not counted
                // against the budget.
                deleteOldFiles();
                File folder = new File(config.getFolderPath());
                // The path is plain concatenation, so the folder path must end with a separator,
                // as the default one does.
                File file = new File(config.getFolderPath() + config.getFileName(records));
                // 建立文件夹
                if (!folder.exists()) {
                    Log.d(TAG, "mkdirs success: " + folder.mkdirs());
                }
                // 建立文件
                if (!file.exists()) {
                    Log.d(TAG, "newFile success: " + file.createNewFile());
                }
                // Opened in append mode, so reports that get the same file name accumulate in one
                // file.
                os = new OutputStreamWriter(new FileOutputStream(file, true), StandardCharsets.UTF_8);
                os.write(config.getMessage(records));
                os.flush();
            } catch (IOException e) {
                Log.e(TAG, "write error", e);
            } finally {
                // Closed in finally whether the write succeeded or threw.
                CloseUtils.close(os);
            }
        }
    }

    public static class DefaultReportConfig implements IReportConfig {
        @Override
        public String getFolderPath() {
            return AppContext.getFileDirPath() + "/log/mainMessage/";
        }

        @Override
        public String getFileName(List<LooperMonitor.MessageRecord> records) {
            String fileName = TimeUtils.getCurrentTime("yyyy-MM-dd-HH-mm-ss");
            // The first record's startWall, in uptime ms, separates reports written within the
            // same second; when no first record is found, only the timestamp is used.
            LooperMonitor.MessageRecord messageRecord = ArrayUtils.getListElement(records, 0);
            return messageRecord == null
                ? fileName : fileName + "_" + messageRecord.startWall;
        }

        /**
         * 打印格式
         */
        @Override
        public String getMessage(List<LooperMonitor.MessageRecord> records) {
            StringBuilder sb = new StringBuilder();
            sb.append("==============").append("SlowMessageDetected: ")
                .append(TimeUtils.getCurrentTime("yyyy-MM-dd HH:mm:ss"))
                .append("==============")
                .append(System.lineSeparator());
            // Each record gets its message and what line, then its wall and CPU durations, then
            // any stack samples.
            for (LooperMonitor.MessageRecord record : records) {
                sb.append(System.lineSeparator())
                    .append("[Message：")
                    .append(record.message)
                    .append(", what: ")
                    .append(record.what)
                    .append("]").append(System.lineSeparator())
                    .append("[wallDuration: ")
                    .append(record.wallDuration)
                    .append(", CpuDuration: ")
                    .append(record.cpuDuration)
                    .append("]").append(System.lineSeparator());
                List<StackTraceElement[]> stackSamples = record.stackSamples;
                if (stackSamples != null) {
                    sb.append("stacks: ").append(System.lineSeparator());
                    int i = 0;
                    for (StackTraceElement[] stackTrace : stackSamples) {
                        // Samples are numbered from 0 in the order they were taken, each followed
                        // by its frames one per line.
                        sb.append("[stacks: ").append(i++).append("]");
                        if (stackTrace != null) {
                            for (StackTraceElement element : stackTrace) {
                                sb.append(element).append(System.lineSeparator());
                            }
                        }
                    }
                }
            }
            return sb.toString();
        }

        @Override
        public long getLimitSize() {
            // 2 * 1024 * 1024 = 2097152 bytes of existing report files kept before older ones are
            // deleted.
            return 2 * 1024 * 1024;
        }

        @Override
        public int getLimitCount() {
            return 10;
        }

        @Override
        public long getLimitDuration() {
            // 60 * 60 * 1000 = 3600000 ms, one hour, as the rate-limit window.
            return 60 * 60 * 1000;
        }
    }
}
