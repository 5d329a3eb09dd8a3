// Stand-in for the download SDK's task listener.
package com.huawei.hms.framework.network.download;

public interface DownloadTaskHandler {
    void onCompleted(DownloadTaskBean task);

    void onException(DownloadTaskBean task, DownloadException exception);

    void onProgress(DownloadTaskBean task);

    void updateTaskBean(DownloadTaskBean task);
}
