/*
 * Finds crash files on disk, passes each one to a listener, and uses shared preferences to keep no
 * more than three reports a day. runReport is the only method that drives the other steps. It
 * first rebuilds crashFiles from the configured directories. It then prunes preference entries for
 * files that no longer exist, and finally parses and reports each file that is allowed. One
 * preferences file holds two kinds of entry: a boolean "reported" flag keyed by each file path,
 * and a single "yyyyMMdd#count" entry under KEY_TIME. startReport and report both hand runReport
 * to a pool thread, and runReport is synchronized so that runs do not overlap.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hvi.foundation.concurrent.ThreadPoolUtil;
import com.huawei.hvi.foundation.crash.reporter.ICrashReporterListener;
import com.huawei.hvi.foundation.store.sp.SPStoreUtil;
import com.huawei.hvi.foundation.utils.ArrayUtils;
import com.huawei.hvi.foundation.utils.FileUtils;
import com.huawei.hvi.foundation.utils.StringUtils;
import com.huawei.hvi.foundation.utils.log.Log;
import com.huawei.hvi.foundation.utils.time.TimeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Crash reporter.
 */
public final class CrashReporter {

    public static final CrashReporter INSTANCE = new CrashReporter();

    private static final String TAG = "CrashReporter";

    private static final String REPORT_SHARED_PREFERENCES_FILE = "crash_report_sp";

    /**
     * canReport checks the daily cap before each file, so a run stops reporting as soon as the
     * stored count for today reaches 3.
     */
    private static final int MAX_CRASH_REPORT_COUNT_IN_DAY = 3;

    private static final String TIME_TAG = "#";

    /**
     * This key shares the preferences file with the per-file flags, so clearCache skips it by name
     * when it prunes entries.
     */
    private static final String KEY_TIME = "report_crash_time";

    private static final String DATE_FORMAT = "yyyyMMdd";

    /**
     * Stays null until startReport sets it. While it is null, doReport parses files but marks none
     * of them and leaves the count unchanged.
     */
    public ICrashReporterListener listener;

    public CrashReportPaths config = new CrashReportPaths();

    /**
     * collectCrashFiles rebuilds this list on every run, and clearCache and doReport read it
     * afterwards.
     */
    public final List<String> crashFiles = new ArrayList<>();

    /**
     * Get crash reporter.
     *
     * @return {@link CrashReporter}
     */
    public static CrashReporter getInstance() {
        return INSTANCE;
    }

    public final boolean canReport(String filePath) {
        // Both conditions must hold. For example, with today's count at 2, an unflagged file
        // passes; once the count reaches 3, every file fails.
        return !isFileReported(filePath) && getTodayReportCount() < MAX_CRASH_REPORT_COUNT_IN_DAY;
    }

    public final void clearCache() {
        Log.i(TAG, "clearCache");
        // With no crash files on disk, the whole preferences file is wiped, which also resets the
        // daily count.
        if (ArrayUtils.isEmpty(crashFiles)) {
            SPStoreUtil.clear(REPORT_SHARED_PREFERENCES_FILE);
            return;
        }

        Map<String, ?> crashTags = SPStoreUtil.getAll(REPORT_SHARED_PREFERENCES_FILE);
        if (ArrayUtils.isEmpty(crashTags)) {
            return;
        }

        for (String tag : crashTags.keySet()) {
            // An entry is kept if it is the daily count key or a path that still exists, and every
            // other per-file flag is removed.
            boolean isEmptyCache = KEY_TIME.equals(tag) || FileUtils.isFileExists(tag);
            if (!isEmptyCache) {
                SPStoreUtil.remove(REPORT_SHARED_PREFERENCES_FILE, tag);
            }
        }
    }

    public final void doReport() {
        if (ArrayUtils.isEmpty(crashFiles)) {
            Log.i(TAG, "doReport no report files");
            return;
        }

        Log.i(TAG, "doReport has report files");

        for (String file : crashFiles) {
            if (!canReport(file)) {
                Log.d(TAG, "doReport can not report " + file);
                continue;
            }

            Log.i(TAG, "doReport can report " + file);
            // A null map means the file could not be turned into a report, so the file is skipped
            // without being flagged.
            LinkedHashMap<String, String> crashMap = CrashFileReader.getInstance().parseFile(file);
            Log.d(TAG, "doReport crashMap " + crashMap);

            if (crashMap == null) {
                continue;
            }

            if (listener != null) {
                boolean hasReported = listener.onReport(crashMap);
                Log.i(TAG, "doReport hasReported " + hasReported);

                // The file is flagged and the count raised only when the listener confirms, so a
                // file the listener rejects is retried on a later run.
                if (hasReported) {
                    markFileReported(file);
                    updateReportTime();
                }
            }
        }
    }

    public final void collectCrashFiles() {
        Log.i(TAG, "getAllCrashFiles");
        // The list is cleared first so that repeated runs do not add the same paths twice. If
        // there is no config or no directory list, the list stays empty.
        crashFiles.clear();
        List<String> crashDirs = config != null ? config.getCrashReportDirs() : null;
        if (crashDirs == null) {
            return;
        }

        for (String dir : crashDirs) {
            List<String> fileList = listCrashFiles(dir);
            if (!ArrayUtils.isEmpty(fileList)) {
                crashFiles.addAll(fileList);
            }
        }
    }

    public final List<String> listCrashFiles(String dir) {
        File crashDir = new File(dir);
        List<String> fileList = new ArrayList<>();

        String[] files = crashDir.exists() && crashDir.isDirectory() ? crashDir.list() : null;
        if (ArrayUtils.isEmpty(files)) {
            return fileList;
        }

        for (String file : files) {
            // No separator is inserted, so the dir must end with one: "/x/crash/" plus "a.log"
            // gives "/x/crash/a.log".
            fileList.add(dir + file);
        }

        // Reverse the order of the list for new crash report first
        Collections.reverse(fileList);
        return fileList;
    }

    public final int getTodayReportCount() {
        String storedCount = SPStoreUtil.getString(REPORT_SHARED_PREFERENCES_FILE, KEY_TIME);
        if (StringUtils.isEmpty(storedCount)) {
            return 0;
        }

        // A stored value of today's yyyyMMdd stamp, then "#", then 2 yields 2. A stamp from
        // another day, a value without exactly one "#", or a count that is not a number yields 0.
        String[] parts = storedCount.split(TIME_TAG);
        int result = 0;
        if (parts.length == 2
                && StringUtils.isEqual(TimeUtils.formatTimeByUS(System.currentTimeMillis(),
                DATE_FORMAT), parts[0])) {
            result = StringUtils.stringToInt(parts[1], 0);
        }
        Log.d(TAG, "get today report times: " + result + ", max is " + MAX_CRASH_REPORT_COUNT_IN_DAY
                + '!');
        return result;
    }

    public final boolean isFileReported(String filePath) {
        return SPStoreUtil.getBoolean(REPORT_SHARED_PREFERENCES_FILE, filePath);
    }

    public final synchronized void runReport() {
        // Collection must come first, because clearCache and doReport both read the freshly built
        // crashFiles list.
        collectCrashFiles();
        clearCache();
        doReport();
    }

    /**
     * Mark the reported file.
     *
     * @param filePath file path.
     */
    public void markFileReported(String filePath) {
        Log.i(TAG, "markHasReportedFile filePath: " + filePath);
        SPStoreUtil.put(REPORT_SHARED_PREFERENCES_FILE, filePath, true);
    }

    /**
     * Start to report.
     *
     * @param paths    the report paths config.
     * @param listener listener after report completed.
     */
    public void startReport(@Nullable CrashReportPaths paths, @NonNull ICrashReporterListener listener) {
        Log.i(TAG, "startReport config: " + paths + ", listener: " + listener);
        if (paths != null) {
            // A null paths argument keeps the previous config rather than clearing it.
            config = paths;
        }
        this.listener = listener;
        ThreadPoolUtil.submit(() -> runReport());
    }

    /**
     * Writes a caught throwable as a crash file and reports it like a crash, within the daily limit.
     *
     * @param throwable the caught throwable
     */
    public void report(Throwable throwable) {
        // The crash file is built on the calling thread before the run is queued, so the following
        // collect step can find it.
        CrashHandler.getInstance().buildReport(Thread.currentThread(), throwable);
        ThreadPoolUtil.submit(() -> runReport());
    }

    public final void updateReportTime() {
        final String todayTime = TimeUtils.formatTimeByUS(System.currentTimeMillis(), DATE_FORMAT);
        // On a new day getTodayReportCount returns 0, so the stored value restarts at today's
        // stamp, then "#", then 1.
        int todayCount = getTodayReportCount() + 1;
        SPStoreUtil.put(REPORT_SHARED_PREFERENCES_FILE, KEY_TIME, todayTime + TIME_TAG + todayCount);
        Log.i(TAG, "update report time " + todayCount);
    }
}
