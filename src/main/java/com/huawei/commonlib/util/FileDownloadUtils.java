/*
 * Lazily created singleton around an HMS DownloadManager with a five-thread pool. The callback
 * form of download checks free space in the target's parent directory, reuses any existing request
 * with the same name or else starts a new one, and resumes it unless paused is set. The handler
 * form adapts those events onto a DownloadTaskBean and its DownloadTaskHandler, and cancel only
 * detaches that handler. Failures reach callers as a NetworkException whose message begins with an
 * ErrorCode number.
 */
package com.huawei.commonlib.util;

import android.util.ArrayMap;

import com.huawei.hms.framework.network.download.DownloadException;
import com.huawei.hms.framework.network.download.DownloadTaskBean;
import com.huawei.hms.framework.network.download.DownloadTaskHandler;
import com.huawei.hms.network.file.api.GlobalRequestConfig;
import com.huawei.hms.network.file.api.Progress;
import com.huawei.hms.network.file.api.RequestManager;
import com.huawei.hms.network.file.api.Response;
import com.huawei.hms.network.file.api.exception.NetworkException;
import com.huawei.hms.network.file.download.api.DownloadManager;
import com.huawei.hms.network.file.download.api.FileRequestCallback;
import com.huawei.hms.network.file.download.api.GetRequest;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.hvi.foundation.utils.ArrayUtils;
import com.huawei.hvi.foundation.utils.FileUtils;
import com.huawei.hvi.foundation.utils.MathUtils;
import com.huawei.hvi.foundation.utils.StorageUtils;

import java.io.Closeable;
import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * 文件下载工具类
 *
 */
public class FileDownloadUtils {
    private static final String TAG = "FileDownloadUtils";

    /**
     * volatile lets getInstance's double-checked locking publish a fully built instance to other
     * threads.
     */
    public static volatile FileDownloadUtils instance;


    public final DownloadManager downloadManager;
    /**
     * When true, download skips resumeRequest, but a request not yet known is still started.
     */
    public boolean paused = false;

    /**
     * 单例模式构造方法
     */
    public FileDownloadUtils() {
        Logger.i(TAG, "init start...");
        GlobalRequestConfig config = RequestManager.newGlobalRequestConfigBuilder().threadPoolSize(5).build();
        downloadManager = new DownloadManager.Builder("mirror").commonConfig(config)
            .build(AppContext.getContext());
        Logger.i(TAG, "init end...");
    }

    /**
     * The first call builds the DownloadManager. Later calls return the same object without
     * locking.
     */
    public static FileDownloadUtils getInstance() {
        if (instance == null) {
            synchronized (FileDownloadUtils.class) {
                if (instance == null) {
                    instance = new FileDownloadUtils();
                }
            }
        }
        return instance;
    }

    /**
     * The request carries only the start timestamp. download uses it for the no-space error
     * report.
     */
    public final GetRequest createReportRequest() {
        Map<String, String> reportInfos = new ArrayMap<>();
        reportInfos.put("start", String.valueOf(System.currentTimeMillis()));
        return new GetRequest.Builder().reportInfos(reportInfos).build();
    }

    /**
     * 下载文件
     *
     * @param fileName 下载任务名称
     * @param filePath 文件需要保存的路径
     * @param fileUrl  文件的原地址
     * @param sha256   文件的sha256校验值
     * @param callback 下载的回调
     */
    public void download(String fileName, String filePath, String fileUrl, String sha256, FileRequestCallback callback) {
        if (downloadManager == null) {
            Logger.e(TAG, "download downloadManager is null, need init");
            return;
        }

        File file = new File(filePath);
        File fileParent = file.getParentFile();
        // This stays at -1 when filePath has no parent, so the space check below fails and
        // NO_ENOUGH_SPACE is reported. The mkdirs result is only logged, not checked.
        long availableSize = -1L;
        if (fileParent != null) {
            if (!fileParent.exists()) {
                boolean res = fileParent.mkdirs();
                Logger.w(TAG, "download make dir result: " + res);
            }
            availableSize = StorageUtils.getDataAvailableSizeUp(FileUtils.getCanonicalPath(fileParent));
        }

        GetRequest task = null;
        try {
            Logger.i(TAG, "available space " + availableSize);
            // 剩余空间需大于50MB
            if (availableSize > 52428800L) {
                // A request with the same name is reused as is, keeping its own URL, path and
                // sha256. A second call for the same name while not paused therefore only calls
                // resumeRequest with the new callback.
                task = findRequestByName(fileName);
                if (task == null) {
                    Map<String, String> reportInfos = new ArrayMap<>();
                    reportInfos.put("start", String.valueOf(System.currentTimeMillis()));
                    task = new GetRequest.Builder()
                            .reportInfos(reportInfos)
                            .name(fileName)
                            .sha256(sha256)
                            .url(fileUrl)
                            .filePath(filePath)
                            .backupUrls(Collections.singletonList(fileUrl))
                            .build();
                    downloadManager.start(task, callback);
                }
                // A newly started request is also passed to resumeRequest right after start.
                if (!paused) {
                    downloadManager.resumeRequest(task, callback);
                }
            } else {
                Logger.w(TAG, "no enough space to download");
                if (callback != null) {
                    task = createReportRequest();
                    task.getName();
                    // The callback receives the message "2001" and a null response.
                    callback.onException(task, new NetworkException(String.valueOf(ErrorCode.NO_ENOUGH_SPACE)), null);
                }
            }
        } catch (Throwable e) {
            Logger.e(TAG, "download createTask exception", e);
            if (callback != null) {
                callback.onException(task, new NetworkException(String.valueOf(ErrorCode.UNKNOWN_ERROR) + ":" + e.getMessage()), null);
            }
        }
    }

    /**
     * 下载文件，进度与结果通过任务的DownloadTaskHandler通知；任务的回调清空后不再通知
     *
     * @param fileName 下载任务名称
     * @param filePath 文件需要保存的路径
     * @param fileUrl  文件的原地址
     * @param sha256   文件的sha256校验值
     * @param handler  任务回调
     */
    public void download(String fileName, String filePath, String fileUrl, String sha256,
        DownloadTaskHandler handler) {
        DownloadTaskBean task = new DownloadTaskBean(fileName, fileUrl);
        task.setCallback(handler);
        download(fileName, filePath, fileUrl, sha256, new FileRequestCallback() {
            @Override
            public GetRequest onStart(GetRequest request) {
                return request;
            }

            @Override
            public void onProgress(GetRequest request, Progress progress) {
                task.setAlreadyDownloadSize(progress.getFinishedSize());
                DownloadTaskHandler callback = task.getCallback();
                if (callback != null) {
                    callback.onProgress(task);
                }
            }

            @Override
            public void onSuccess(Response<GetRequest, File, Closeable> response) {
                DownloadTaskHandler callback = task.getCallback();
                if (callback != null) {
                    callback.onCompleted(task);
                }
            }

            @Override
            public void onException(GetRequest request, NetworkException exception,
                Response<GetRequest, File, Closeable> response) {
                DownloadTaskHandler callback = task.getCallback();
                if (callback != null) {
                    // The code is parsed from the message with UNKNOWN_ERROR as the default.
                    // "2001" gives 2001, and a message like "9999:disk error" should fall back to
                    // 9999.
                    callback.onException(task, new DownloadException(
                        MathUtils.parseInt(exception.getMessage(), ErrorCode.UNKNOWN_ERROR), exception.getMessage()));
                }
            }
        });
    }

    /**
     * 取消任务：之后不再通知该任务的回调
     *
     * @param task 下载任务
     */
    public void cancel(DownloadTaskBean task) {
        task.setCallback(null);
    }

    /**
     * 目录下所有文件的大小
     *
     * @param dir 目录
     * @return 字节数
     */
    public static long getDirSize(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return dir.isFile() ? dir.length() : 0L;
        }
        long size = 0L;
        for (File file : files) {
            size += getDirSize(file);
        }
        return size;
    }

    /**
     * Linear scan that returns the first request whose name is equal, or null. Because it uses
     * Objects.equals, a null name matches a request whose name is null.
     */
    public final GetRequest findRequestByName(String name) {
        GetRequest request = null;
        List<GetRequest> requests = downloadManager.getAllRequests();
        if (ArrayUtils.isNotEmpty(requests)) {
            for (int i = 0; i < requests.size(); i++) {
                if (Objects.equals(name, requests.get(i).getName())) {
                    request = requests.get(i);
                    break;
                }
            }
        }
        return request;
    }

    /**
     * The numbers are sent as text in NetworkException messages and parsed back in the handler
     * form of download.
     */
    public interface ErrorCode {
        int NO_ENOUGH_SPACE = 2001;

        int FILE_TOO_LARGE = 2002;

        int UNKNOWN_ERROR = 9999;

    }
}
