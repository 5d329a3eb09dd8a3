/*
 * Manages makeup pattern resources. A pattern record is looked up in an in-memory map, then in the
 * database; its zip is downloaded into a download directory, checked against a SHA-256, and the
 * permitted files are extracted into a per-pattern directory. Registered listeners are then told
 * of success or failure. processPattern is the central step and calls itself again after an unzip
 * or an eviction, so each pass advances one stage: no zip starts a download, a present zip is
 * verified and extracted, and extracted files mean ready. pendingTasks allows one in-flight
 * request per name and is cleared only by notifyFileReady or notifyError. The constructor runs
 * loadConfig, which sets the size limits from cloud config.
 */
package com.huawei.commonlib.util;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.commonlib.db.dao.MakeupPatternBean;
import com.huawei.commonlib.db.dao.MakeupPatternDbManager;
import com.huawei.commonlib.listener.CheckPatternFileCallback;
import com.huawei.commonlib.util.om.OM104Point;
import com.huawei.fairy.history.utils.SHACalculator;
import com.huawei.hms.framework.network.download.DownloadException;
import com.huawei.hms.framework.network.download.DownloadTaskBean;
import com.huawei.hms.framework.network.download.DownloadTaskHandler;
import com.huawei.hvi.foundation.concurrent.ThreadPoolUtil;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.hvi.foundation.utils.ArrayUtils;
import com.huawei.hvi.foundation.utils.FileUtils;
import com.huawei.hvi.foundation.utils.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import unnamed.CloudConfigParameters;
import unnamed.ErrorReporter;

public class MakeupCloudManager {
    public static final String TAG = "MakeupCloudManager";

    public static final String PATTERN_DIR_NAME = "makeupPattern";

    public static final String DOWNLOAD_DIR_NAME = "makeupDownload";

    public static final String ZIP_SUFFIX = ".zip";

    /**
     * Byte limit for everything under patternDir, checked by evictIfOverLimit; the 100 MiB default
     * is replaced by loadConfig.
     */
    public static long totalSizeLimit = 100 * 1024 * 1024;

    /**
     * Byte cap on a single download, checked on each progress callback.
     */
    public static long zipSizeLimit = 5 * 1024 * 1024;

    /**
     * Cap on the total bytes extracted across all entries of one zip; loadConfig sets it to ten
     * times zipSizeLimit.
     */
    public static long unzipSizeLimit = 50 * 1024 * 1024;

    /**
     * Extraction stops once the count of written file entries passes this; skipped entries and
     * directories are not counted.
     */
    public static final long MAX_ENTRY_COUNT = 100L;

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built object.
     */
    public static volatile MakeupCloudManager instance;

    /**
     * File extensions allowed inside a zip, filled by loadConfig; "*" allows any extension and an
     * empty list skips the type check.
     */
    public final List<String> supportedFileTypes = new ArrayList<>();

    /**
     * Keyed by pattern name and read or written only while holding cacheLock.
     */
    public final Map<String, MakeupPatternBean> patternCache = new HashMap<>();

    public final Object cacheLock = new Object();

    /**
     * Names with a fetch in progress, guarded by taskLock: fetchFile adds a name, and
     * notifyFileReady or notifyError removes it.
     */
    public final List<String> pendingTasks = new ArrayList<>();

    public final Object taskLock = new Object();

    /**
     * A copy-on-write list lets the notify loops iterate while other threads add or remove
     * listeners.
     */
    public final List<MakeupListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Report points for finished downloads, keyed by pattern name; each is kept until
     * processPattern or unzipPattern reports the final result and removes it.
     */
    public Map<String, OM104Point> downloadPoints = new HashMap<>();

    public final DownloadTaskHandler downloadHandler = new DownloadTaskHandler() {
        // Runs on a worker thread. It stores a point carrying the pattern's zip URL, then
        // re-enters processPattern, which now finds the zip and moves on to verification. If the
        // name is no longer cached, listeners get error -3.
        private void handleDownloaded(String name, DownloadTaskBean task) {
            MakeupPatternBean pattern = getFromCache(name);
            if (pattern != null) {
                OM104Point point = new OM104Point();
                point.fromTaskBean(task).setActualUrl(pattern.getPatternZip());
                downloadPoints.put(pattern.getPatternName(), point);
                processPattern(pattern.getPatternName(), pattern.getResDir(), pattern.getPatternZip(),
                    pattern.getSha256());
            } else {
                notifyError(name, -3, "can't find " + name);
                Logger.e(TAG, "download success, but file can't find " + name);
            }
        }

        @Override
        public void onCompleted(DownloadTaskBean task) {
            String name = task.getName();
            // Moves the follow-up work, which hashes and unzips files, off the download callback's
            // thread.
            ThreadPoolUtil.submit(() -> handleDownloaded(name, task));
        }

        @Override
        public void onException(DownloadTaskBean task, DownloadException exception) {
            OM104Point point = createPoint(task);
            // Result 1 marks a download exception; the downloader's code is passed both to the
            // report and to listeners.
            point.setResultValue(1).setErrCodeValue(exception.getErrorCode());
            ErrorReporter.reportOM104(point);
            notifyError(task.getName(), exception.getErrorCode(), exception.getErrorMessage());
        }

        @Override
        public void onProgress(DownloadTaskBean task) {
            // When more than zipSizeLimit bytes have arrived, this reports result 2 with code 2
            // and detaches the handler so no further callbacks arrive. It then cancels the task
            // and goes through onException with 2002, which reports a second point and notifies
            // listeners so the pending entry is cleared.
            if (task.getAlreadyDownloadSize() > zipSizeLimit) {
                OM104Point point = createPoint(task);
                point.setResultValue(2).setErrCodeValue(2);
                ErrorReporter.reportOM104(point);
                task.setCallback(null);

                FileDownloadUtils.getInstance().cancel(task);
                onException(task, new DownloadException(2002, "file too large " + task.getName()));
            }
        }

        @Override
        public void updateTaskBean(DownloadTaskBean task) {}
    };

    public final File patternDir;

    public final File downloadDir;

    /**
     * Both directories sit under the app's files directory, and a failed mkdir is only logged.
     * loadConfig runs last so the limits are set before any download.
     */
    public MakeupCloudManager() {
        String root = PATTERN_DIR_NAME;
        patternDir = new File(AppContext.getContext().getFilesDir(), root);
        if (!patternDir.exists() && !patternDir.mkdirs()) {
            Logger.i(TAG, "ar mkdir failed");
        }

        root = DOWNLOAD_DIR_NAME;
        downloadDir = new File(AppContext.getContext().getFilesDir(), root);
        if (!downloadDir.exists() && !downloadDir.mkdirs()) {
            Logger.i(TAG, "download mkdir failed");
        }
        loadConfig();
    }

    /**
     * Double-checked locking: the unsynchronized read is the fast path, and the second check under
     * the class lock stops two threads from each building an instance.
     */
    public static MakeupCloudManager getInstance() {
        if (instance == null) {
            synchronized (MakeupCloudManager.class) {
                if (instance == null) {
                    instance = new MakeupCloudManager();
                }
            }
        }
        return instance;
    }

    public void addListener(MakeupListener listener) {
        // A listener already registered is not added again, so it is notified only once per event.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(MakeupListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    /**
     * Looks up the pattern on a worker thread and reports it to the callback
     * (null when its files are not present yet).
     *
     * @param patternName name of the pattern
     * @param from value passed back to the callback
     * @param callback receives the result, may be null
     */
    public void checkPatternFile(String patternName, String from, final CheckPatternFileCallback callback) {
        // getPattern with false never starts a download, so this only reports what is already on
        // disk.
        ThreadPoolUtil.submit(() -> {
            MakeupPatternBean patternBeans = getPattern(patternName, false);
            if (callback != null) {
                callback.onCheckPatternFile(patternBeans, from);
            }
        });
    }

    /**
     * The pending entry is removed before listeners run, so a listener can fetch the same name
     * again at once. The pattern passed may be null if the name is no longer cached.
     */
    public final void notifyFileReady(String patternName) {
        Logger.i(TAG, "finishTask " + patternName);
        MakeupPatternBean pattern = getFromCache(patternName);
        synchronized (taskLock) {
            pendingTasks.remove(patternName);
        }
        for (MakeupListener listener : listeners) {
            listener.file(pattern);
        }
    }

    public final void notifyError(String patternName, int errCode, String errorMessage) {
        Logger.w(TAG, "finishTask " + patternName + ", code=" + errCode + ", msg=" + errorMessage);
        MakeupPatternBean pattern = getFromCache(patternName);
        synchronized (taskLock) {
            pendingTasks.remove(patternName);
        }
        for (MakeupListener listener : listeners) {
            listener.error(pattern, errCode, errorMessage);
        }
    }

    /**
     * A second request for a name that is still pending returns without doing anything. The name
     * stays pending until processPattern ends in notifyFileReady or notifyError, which may be
     * after a download completes.
     */
    public void fetchFile(String name, String resDir, String patternZip, String sha256) {
        synchronized (taskLock) {
            if (pendingTasks.contains(name)) {
                Logger.i(TAG, "getFile repeat " + name);
                return;
            }
            pendingTasks.add(name);
        }
        ThreadPoolUtil.submit(() -> processPattern(name, resDir, patternZip, sha256));
    }

    public final void processPattern(String name, String resDir, String patternZip, String sha256) {
        // The record is resolved from the cache, then the database, then built new. The arguments
        // only apply when the record is not cached; a cached record keeps its stored URL, hash and
        // try count, and only its access time is updated.
        MakeupPatternBean pattern = getFromCache(name);
        if (pattern == null) {
            pattern = MakeupPatternDbManager.getInstance().find(name);
            if (pattern == null) {
                pattern = new MakeupPatternBean();
                pattern.setPatternName(name);
                pattern.setResDir(resDir);
                pattern.setCreateTime(System.currentTimeMillis());
            }
            // A record loaded from the database starts with a try count of zero and takes the URL
            // and hash passed in.
            pattern.setTryCount(0);
            pattern.setPatternZip(patternZip);
            pattern.setSha256(sha256);
            pattern.setAccessTime(System.currentTimeMillis());
            MakeupPatternDbManager.getInstance().save(pattern);
            addToCache(pattern);
        } else {
            pattern.setAccessTime(System.currentTimeMillis());
            MakeupPatternDbManager.getInstance().save(pattern);
        }

        // Error -1 means there is no zip URL. Error -2 fires on a pass that finds more than 10
        // earlier passes; counting from zero, that is the 12th pass, and recursive passes count
        // too.
        if (TextUtils.isEmpty(pattern.getPatternZip())) {
            Logger.e(TAG, "patternZip is null");
            notifyError(name, -1, "patternZip is null");
            return;
        } else if (pattern.getTryCount() > 10) {
            Logger.w(TAG, "tryCount is too much " + pattern.getTryCount());
            pattern.setTryCount(0);
            notifyError(name, -2, "tryCount is too much");
            return;
        } else {
            pattern.setTryCount(pattern.getTryCount() + 1);
            // When patternDir is over totalSizeLimit, one pattern is removed and the pass
            // restarts. Evictions therefore repeat one per pass until the size fits or no record
            // is left, each one adding to the try count.
            if (evictIfOverLimit()) {
                processPattern(name, resDir, patternZip, sha256);
                return;
            }
        }

        File zipFile = new File(downloadDir, name + ZIP_SUFFIX);
        // With no zip present, a recorded picture plus a non-empty pattern directory means the
        // files are ready. Otherwise a download starts, and the handler re-enters here when it
        // completes.
        if (!zipFile.exists()) {
            if (TextUtils.isEmpty(pattern.getPatternPic()) == false) {
                File dirFile = getPatternDir(pattern);
                File[] dirFileArray = dirFile.listFiles();
                if (dirFile.exists() && dirFileArray != null && dirFileArray.length > 0) {
                    pattern.setTryCount(0);
                    notifyFileReady(name);
                    return;
                }
            }
            download(pattern);
        } else {
            // A zip that passes the hash check is extracted; unzipFile deletes it on success, so
            // the repeated pass takes the no-zip branch and reports ready. On a mismatch this
            // reports result 2 with code 1, deletes the zip and downloads again.
            if (checkFile(pattern)) {
                // When unzipPattern returns false it has already notified listeners, so nothing
                // more is done here.
                if (unzipPattern(pattern)) {
                    OM104Point point = downloadPoints.get(name);
                    if (point != null) {
                        downloadPoints.remove(name);
                        point.setResultValue(0);
                        ErrorReporter.reportOM104(point);
                    }
                    processPattern(name, resDir, patternZip, sha256);
                }
            } else {
                OM104Point point = downloadPoints.get(name);
                if (point != null) {
                    downloadPoints.remove(name);
                    point.setResultValue(2).setErrCodeValue(1);
                    ErrorReporter.reportOM104(point);
                }

                deleteZip(pattern);
                download(pattern);
            }
        }
    }

    /**
     * Uses the same lookup as processPattern but never creates a record. With isDownLoad true, it
     * starts fetchFile for a known pattern and returns the record even if its files are absent.
     * With false, it returns the record only when a picture is recorded and the pattern directory
     * has at least one entry; otherwise it returns null.
     */
    public MakeupPatternBean getPattern(String name, boolean isDownLoad) {
        MakeupPatternBean pattern = getFromCache(name);
        if (pattern == null) {
            pattern = MakeupPatternDbManager.getInstance().find(name);
            if (pattern != null) {
                pattern.setTryCount(0);
                pattern.setAccessTime(System.currentTimeMillis());
                MakeupPatternDbManager.getInstance().save(pattern);
                addToCache(pattern);
            }
        } else {
            pattern.setAccessTime(System.currentTimeMillis());
            MakeupPatternDbManager.getInstance().save(pattern);
        }
        if (isDownLoad) {
            if (pattern != null) {
                fetchFile(name, pattern.getResDir(), pattern.getPatternZip(), pattern.getSha256());
            }
            return pattern;
        } else {
            if (pattern == null || TextUtils.isEmpty(pattern.getPatternPic())) {
                return null;
            }

            // getPatternDir creates the directory if it is missing, so readiness rests on
            // listFiles returning entries, not on existence.
            File dirFile = getPatternDir(pattern);
            File[] dirFileArray = dirFile.listFiles();
            if (!dirFile.exists() || dirFileArray == null || dirFileArray.length <= 0) {
                return null;
            } else {
                Logger.i(TAG, "existed " + dirFile.getName());
            }
            return pattern;
        }
    }

    /**
     * Deletes the extracted files, the database row and the cache entry; any zip in the download
     * directory is left alone.
     */
    public final void removePattern(@NonNull MakeupPatternBean pattern) {
        FileUtils.deleteFileOrDir(getPatternDir(pattern));
        MakeupPatternDbManager.getInstance().delete(pattern);
        removeFromCache(pattern);
    }

    public final void deleteZip(@NonNull MakeupPatternBean pattern) {
        Logger.i(TAG, "deleteZip " + pattern.getPatternName());
        File zipFile = new File(downloadDir, pattern.getPatternName() + ZIP_SUFFIX);
        FileUtils.deleteFileOrDir(zipFile);
    }

    public final void download(@NonNull MakeupPatternBean pattern) {
        Logger.i(TAG, "download " + pattern.getPatternName());
        File zipFile = new File(downloadDir, pattern.getPatternName() + ZIP_SUFFIX);
        // The zip is saved as <name>.zip in downloadDir, the same path that checkFile,
        // unzipPattern and deleteZip build.
        FileDownloadUtils.getInstance().download(pattern.getPatternName(), FileUtils.getCanonicalPath(zipFile), pattern.getPatternZip(),
            pattern.getSha256(), downloadHandler);

    }

    /**
     * An empty stored hash skips verification and accepts the zip, so processPattern extracts it
     * unchecked. Otherwise the file's SHA-256 must equal the stored value.
     */
    public final boolean checkFile(MakeupPatternBean pattern) {
        if (TextUtils.isEmpty(pattern.getSha256())) {
            Logger.w(TAG, "checkFile ignore " + pattern.getPatternName());
            return true;
        }
        File zipFile = new File(downloadDir, pattern.getPatternName() + ZIP_SUFFIX);
        boolean isMatch = StringUtils.isEqual(SHACalculator.calculateSHA256(FileUtils.getCanonicalPath(zipFile)), pattern.getSha256());
        Logger.i(TAG, "checkFile " + isMatch);
        return isMatch;
    }

    /**
     * Errors reach listeners as -5 when unzipFile returns null, which covers a type mismatch, too
     * many bytes and any exception, and as -4 when no file was extracted. On success the first
     * extracted name is saved as the pattern picture, which getPattern and processPattern later
     * use to tell that the pattern is ready.
     */
    public final boolean unzipPattern(@NonNull MakeupPatternBean pattern) {
        Logger.i(TAG, "unZip " + pattern.getPatternName());
        File zipFile = new File(downloadDir, pattern.getPatternName() + ZIP_SUFFIX);
        File unzipDir = getPatternDir(pattern);
        List<String> fileList = unzipFile(FileUtils.getCanonicalPath(zipFile), FileUtils.getCanonicalPath(unzipDir),
            supportedFileTypes);
        if (fileList == null) {
            notifyError(pattern.getPatternName(), -5, "unZip fileType mismatch");

            OM104Point point = downloadPoints.get(pattern.getPatternName());
            if (point != null) {
                downloadPoints.remove(pattern.getPatternName());
                point.setResultValue(2).setErrCodeValue(3);
                ErrorReporter.reportOM104(point);
            }
            return false;
        }

        // A list with no usable first name, such as from a zip whose entries were all directories
        // or skipped, is treated as failure -4.
        String logo = ArrayUtils.getListElement(fileList, 0);
        if (TextUtils.isEmpty(logo)) {
            OM104Point point = downloadPoints.get(pattern.getPatternName());
            if (point != null) {
                downloadPoints.remove(pattern.getPatternName());
                point.setResultValue(3).setErrCodeValue(-4);
                ErrorReporter.reportOM104(point);
            }

            notifyError(pattern.getPatternName(), -4, "unZip fail, no a file");
            return false;
        } else {
            Logger.i(TAG, "unZip update pic " + logo);
            pattern.setPatternPic(logo);
            MakeupPatternDbManager.getInstance().save(pattern);
            return true;
        }
    }

    /**
     * Keeps only regular files named <name>.zip (extension matched in any case) whose pattern
     * record exists, and getPattern(name, true) resumes the fetch for each. Directories, names
     * without a dot and unknown patterns are deleted. For example, "abc.ZIP" with a record "abc"
     * is resumed, while "abc.tmp" is deleted.
     */
    public void dealDownloadFiles() {
        File downloadFile = downloadDir;
        if (!downloadFile.exists()) {
            return;
        }
        File[] downloadFiles = downloadFile.listFiles();
        if (downloadFiles == null || downloadFiles.length <= 0) {
            return;
        }
        Logger.i(TAG, "dealDownloadFile");
        for (File file : downloadFiles) {
            if (!file.isFile()) {
                Logger.d(TAG, "dealDownloadFile delete " + file.getName());
                FileUtils.deleteFileOrDir(file);
                continue;
            }

            int index = file.getName().lastIndexOf(".");
            if (index == -1) {
                Logger.d(TAG, "dealDownloadFile delete " + file.getName());
                FileUtils.deleteFileOrDir(file);
                continue;
            }

            // The name is everything before the last dot, so "a.b.zip" maps to pattern "a.b".
            String name = file.getName().substring(0, index);
            if (StringUtils.isEqualIgnoreCase(file.getName().substring(index + 1), "zip")
                && getPattern(name, true) != null) {
                Logger.i(TAG, "dealDownloadFile " + name);
            } else {
                Logger.d(TAG, "dealDownloadFile delete " + file.getName());
                FileUtils.deleteFileOrDir(file);
            }
        }
    }

    /**
     * Removes at most one pattern per call, the record returned by findAccessTimeLast. It returns
     * true only when something was removed, so the caller knows to recheck.
     */
    public final boolean evictIfOverLimit() {
        long totalSize = FileDownloadUtils.getDirSize(patternDir);
        if (totalSize <= totalSizeLimit) {
            return false;
        }

        MakeupPatternBean pattern = MakeupPatternDbManager.getInstance().findAccessTimeLast();
        if (pattern == null) {
            return false;
        }
        Logger.i(TAG, String.format("pattern size is %s/%s, del %s", totalSize, totalSizeLimit, pattern.getPatternName()));
        removePattern(pattern);
        return true;
    }

    public final void addToCache(@NonNull MakeupPatternBean pattern) {
        synchronized (cacheLock) {
            patternCache.put(pattern.getPatternName(), pattern);
        }
    }

    @Nullable
    public final MakeupPatternBean getFromCache(String name) {
        synchronized (cacheLock) {
            // Returns null for a name that is not cached.
            return patternCache.containsKey(name) ? patternCache.get(name) : null;
        }
    }

    public final void removeFromCache(@NonNull MakeupPatternBean pattern) {
        synchronized (cacheLock) {
            patternCache.remove(pattern.getPatternName());
        }
    }

    /**
     * Config values are in MiB and parsed as BigDecimal, so fractions work: "2.5" times 1048576
     * gives 2621440 bytes. abs turns a negative value positive and intValue drops any fraction. A
     * value that fails to parse keeps the previous limit and is only logged.
     */
    public final void loadConfig() {
        try {
            String customStr = CloudConfigParameters.getInstance().getConfig(
                "makeup_patterns_total_limit", "100");
            totalSizeLimit = new BigDecimal(customStr).multiply(new BigDecimal(1024 * 1024)).abs().intValue();
        } catch (NumberFormatException e) {
            Logger.e(TAG, "initCustomConfig 1 fail");
        }

        try {
            String customStr = CloudConfigParameters.getInstance().getConfig(
                "makeup_pattern_zip_limit", "5");
            zipSizeLimit = new BigDecimal(customStr).multiply(new BigDecimal(1024 * 1024)).abs().intValue();
        } catch (NumberFormatException e) {
            Logger.e(TAG, "initCustomConfig 2 fail");
        }
        // Derived after zipSizeLimit is loaded, so the 5 MiB default gives 50 MiB.
        unzipSizeLimit = 10 * zipSizeLimit;
        supportedFileTypes.clear();
        String supportSrt = CloudConfigParameters.getInstance().getConfig(
            "makeup_pattern_support_files", "png");
        // The value is a semicolon-separated list with blank items skipped; for example, "png;
        // jpg" yields "png" and "jpg".
        for (String split : supportSrt.split(";")) {
            if (StringUtils.isNotBlank(split) && !supportedFileTypes.contains(split)) {
                supportedFileTypes.add(split.trim());
            }
        }

        Logger.i(TAG,
            String.format("initCustomConfig %s %s %s %s", totalSizeLimit, zipSizeLimit, unzipSizeLimit, supportSrt));
    }

    /**
     * The path is patternDir/resDir/patternName. A regular file at that path is deleted and
     * replaced by a directory, so callers normally get an existing directory, unless mkdirs fails.
     */
    public final File getPatternDir(@NonNull MakeupPatternBean pattern) {
        File resDir = new File(patternDir, pattern.getResDir());
        File patternRootDir = new File(resDir, pattern.getPatternName());
        if (patternRootDir.isFile()) {
            FileUtils.deleteFileOrDir(patternRootDir);
        }

        if (!patternRootDir.exists() && !patternRootDir.mkdirs()) {
            Logger.i(TAG, "resDir mkdir failed");
        }
        return patternRootDir;
    }

    /**
     * Flattens the archive: each kept entry is written straight into outFilePath under the last
     * segment of its path, so equal base names in different folders overwrite each other. It
     * returns the written names in order, or null on a type mismatch, too many bytes or any
     * exception. The zip is deleted only after a full, successful pass.
     */
    public static List<String> unzipFile(String zipPath, String outFilePath, List<String> fileNameList) {
        ZipInputStream zis = null;
        List<String> fileList = new ArrayList<>();
        try {
            Logger.i(TAG, "unZipFile start");
            File realFile = new File(outFilePath);
            if (!realFile.exists() && !realFile.mkdirs()) {
                Logger.w(TAG, "unZipFile mkdir fail");
            }

            zis = new ZipInputStream(new FileInputStream(zipPath));
            byte[] buffer = new byte[1 * 1024 * 1024];
            int unzipOffset = 0;
            long fileCount = 0;

            // File types are checked with a separate stream before anything is written, so a
            // mismatch leaves no extracted files.
            if (!isFileTypeFit(zipPath, fileNameList)) {
                return null;
            }

            while (true) {
                ZipEntry zipEntry = zis.getNextEntry();
                if (zipEntry == null) {
                    break;
                }
                if (zipEntry.isDirectory()) {
                    continue;
                }

                String fileName = zipEntry.getName();
                // Names containing ".." and macOS metadata entries are skipped here and in
                // isFileTypeFit, so both passes judge the same set of entries.
                if (fileName.contains("..")) {
                    Logger.w(TAG, "unZipFile ignore file " + fileName);
                    continue;
                }

                if (fileName.contains("__MACOSX")) {
                    Logger.w(TAG, "unZipFile ignore file " + fileName);
                    continue;
                }

                // The name is cut to its last segment: "img/a.png" becomes "a.png", while "img/"
                // becomes empty and is skipped.
                int startIndex = fileName.lastIndexOf("/");
                fileName = fileName.substring(startIndex + 1);
                if (TextUtils.isEmpty(fileName)) {
                    Logger.w(TAG, "fileName is null!");
                    continue;
                }
                File unzipFile = new File(outFilePath + File.separator + fileName);
                FileUtils.makeSureFullDirExist(unzipFile);
                if (unzipFile.exists()) {
                    Logger.d(TAG, "unZipFile delete " + unzipFile.getName());
                    FileUtils.deleteFileOrDir(unzipFile);
                }

                if (!unzipFile.createNewFile()) {
                    Logger.w(TAG, "unZipFile createNewFile fail");
                }

                Logger.i(TAG, "unZipFile file " + fileName);
                // ZipEntry.getSize returns -1 when the size is unknown; the value is only logged.
                long fileEntrySize = zipEntry.getSize();
                fileCount += 1;
                // The count includes the current entry, so on the 101st file the method returns
                // the 100 names already written.
                if (fileCount > MAX_ENTRY_COUNT) {
                    Logger.w(TAG, "unZipFile too files total=" + unzipOffset + ", entry=" + fileEntrySize + ", number="
                        + ArrayUtils.getListSize(fileList));
                    return fileList;
                }

                FileOutputStream os = new FileOutputStream(unzipFile);
                int readLen;
                do {
                    readLen = zis.read(buffer);
                    if (readLen <= 0) {
                        break;
                    }
                    // unzipOffset adds up bytes across all entries. With the default 50 MiB limit,
                    // a 60 MiB archive stops partway through: the current file and the earlier
                    // files are deleted and null is returned.
                    unzipOffset += readLen;
                    if (unzipOffset > unzipSizeLimit) {
                        Logger.w(TAG, "unZipFile too large total=" + unzipOffset + ", entry=" + fileEntrySize);
                        unzipFile.delete();
                        // the list holds bare file names, so resolve them against the output directory
                        List<String> unzippedPaths = new ArrayList<>();
                        for (String unzippedName : fileList) {
                            unzippedPaths.add(outFilePath + File.separator + unzippedName);
                        }
                        deleteFiles(unzippedPaths);
                        return null;
                    }
                    os.write(buffer, 0, readLen);
                } while (true);

                os.close();
                fileList.add(fileName);
            }

            Logger.i(TAG, "unZipFile finish");
            // Deleting the zip is what makes the next processPattern pass skip to the readiness
            // check.
            FileUtils.deleteFileOrDir(new File(zipPath));
            return fileList;
        } catch (Exception e) {
            Logger.e(TAG, "unzipFile fail", e);
        } finally {
            if (zis != null) {
                try {
                    zis.close();
                } catch (IOException e2) {
                    Logger.e(TAG, "unzipFile close fail", e2);
                }
            }
        }
        // Reached after an exception; the extraction is treated as failed.
        return null;
    }

    public static void deleteFiles(List<String> paths) {
        if (ArrayUtils.isEmpty(paths)) {
            return;
        }
        for (String path : paths) {
            File file = new File(path);
            file.delete();
        }
    }

    /**
     * Returns true when the allowed list is empty, or when every kept file entry has an extension
     * that matches an allowed type (ignoring case) or "*" is allowed. It returns false at the
     * first entry without a dot or with an unlisted extension. For example, with ["png"], "a.PNG"
     * passes and "readme" fails. An IOException while reading is logged and the method returns
     * true.
     */
    public static boolean isFileTypeFit(String zipPath, List<String> fileNameList) {
        if (ArrayUtils.isEmpty(fileNameList)) {
            return true;
        }

        ZipInputStream zis = null;
        try {
            FileInputStream fis = new FileInputStream(zipPath);
            zis = new ZipInputStream(fis);
            ZipEntry zipEntry;
            while ((zipEntry = zis.getNextEntry()) != null) {
                if (zipEntry.isDirectory()) {
                    continue;
                }

                String zipEntryName = zipEntry.getName();
                if (zipEntryName.contains("..")) {
                    Logger.w(TAG, "unZipFile ignore file " + zipEntryName);
                    continue;
                }

                if (zipEntryName.contains("__MACOSX")) {
                    Logger.w(TAG, "unZipFile ignore file " + zipEntryName);
                    continue;
                }
                int startIndex = zipEntryName.lastIndexOf("/");
                zipEntryName = zipEntryName.substring(startIndex + 1);
                startIndex = zipEntryName.lastIndexOf(".");
                boolean typeMatched = false;
                if (startIndex != -1) {
                    String type = zipEntryName.substring(startIndex + 1);
                    for (String fileNameType : fileNameList) {
                        if (StringUtils.isEqualIgnoreCase("*", fileNameType)
                            || StringUtils.isEqualIgnoreCase(type, fileNameType)) {
                            typeMatched = true;
                            break;
                        }
                    }
                }

                if (!typeMatched) {
                    Logger.w(TAG, "fitFileType fileType mismatch " + zipEntryName);
                    return false;
                }
            }
        } catch (IOException e) {
            Logger.w(TAG, "fitFileType fail", e);
        } finally {
            if (zis != null) {
                try {
                    zis.close();
                } catch (IOException e2) {
                    Logger.w(TAG, "fitFileType close fail", e2);
                }
            }
        }

        return true;
    }

    /**
     * Builds a report point from the task's fields; callers then set the result and error code.
     */
    public final OM104Point createPoint(DownloadTaskBean task) {
        return new OM104Point().fromTaskBean(task);
    }

    /**
     * Callbacks run on whichever thread calls notifyFileReady or notifyError: a pool worker from
     * processPattern, or the download callback's thread for download exceptions.
     */
    public interface MakeupListener {

        /**
         * Called when the pattern's files are ready.
         *
         * @param makeupPatternBean the pattern
         */
        void file(MakeupPatternBean makeupPatternBean);

        /**
         * Called when fetching the pattern fails.
         *
         * @param makeupPatternBean the pattern, may be null
         * @param errCode           error code
         * @param errorMessage      error message
         */
        void error(MakeupPatternBean makeupPatternBean, int errCode, String errorMessage);
    }
}
