package com.huawei.commonlib.util.om;

import com.huawei.hms.network.file.download.api.GetRequest;
import com.huawei.hvi.foundation.log.Logger;

import java.util.LinkedHashMap;

/**
 * OM103 上报对象，记录下载文件的结果信息
 */
public class OM103Point {
    /**
     * Insertion-ordered map of report fields; repeated setters overwrite values in place.
     */
    public LinkedHashMap<String, String> params = new LinkedHashMap<>();

    /**
     * Set actual url
     *
     * @param actualUrl actualUrl
     * @return OM103Point
     */
    public OM103Point setActualUrl(String actualUrl) {
        params.put("actualUrl", actualUrl);
        return this;
    }

    /**
     * Set config id
     *
     * @param configId configId
     * @return OM103Point
     */
    public OM103Point setConfigId(String configId) {
        params.put("configId", configId);
        return this;
    }

    /**
     * Set download url
     *
     * @param downloadUrl 下载URL
     * @return OM103Point
     */
    public OM103Point setDownloadUrl(String downloadUrl) {
        params.put("downloadUrl", downloadUrl);
        return this;
    }

    /**
     * Set end
     *
     * @param end end
     * @return OM103Point
     */
    public OM103Point setEnd(String end) {
        params.put("end", end);
        return this;
    }

    /**
     * Set error msg
     *
     * @param errorMsg 错误信息
     * @return OM103Point
     */
    public OM103Point setErrMsg(String errorMsg) {
        params.put("errMsg", errorMsg);
        return this;
    }

    /**
     * Set file
     *
     * @param file file名称
     * @return OM103Point
     */
    public OM103Point setFile(String file) {
        params.put("file", file);
        return this;
    }

    /**
     * Set start
     *
     * @param start start
     * @return OM103Point
     */
    public OM103Point setStart(String start) {
        params.put("start", start);
        return this;
    }

    /**
     * Fill from request
     *
     * @param fileRequest FileRequest
     * @return OM103Point
     */
    public OM103Point fillFromRequest(GetRequest fileRequest) {
        // A null request leaves url, start, end and file unchanged from any earlier fill.
        if (fileRequest == null) {
            Logger.i("OM103Point", "null task bean");
            return this;
        }
        // The end time is taken when this method runs, in epoch milliseconds; start is "" when the
        // request has no report infos, or null if they have no "start" entry.
        return setActualUrl(fileRequest.getUrl())
                .setStart(fileRequest.getReportInfos() != null ? fileRequest.getReportInfos().get("start") : "")
                .setEnd(String.valueOf(System.currentTimeMillis()))
                .setFile(fileRequest.getName());
    }

    /**
     * Set local version
     *
     * @param localVersion Local version
     * @return OM103Point
     */
    public OM103Point setLocalVersion(String localVersion) {
        params.put("localVersion", localVersion);
        return this;
    }

    /**
     * Set new version
     *
     * @param newVersion 新版本
     * @return OM103Point
     */
    public OM103Point setNewVersion(String newVersion) {
        params.put("newVersion", newVersion);
        return this;
    }

    /**
     * Set result code
     *
     * @param resultCode resultCode
     * @return OM103Point
     */
    public OM103Point setResultCode(int resultCode) {
        // Stored as a decimal string, so SUCCESS becomes "0" and DISK_SPACE_NOT_ENOUGH becomes
        // "4005".
        return setResultCode(String.valueOf(resultCode));
    }

    /**
     * Set result code
     *
     * @param resultCode resultCode
     * @return OM103Point
     */
    public OM103Point setResultCode(String resultCode) {
        params.put("resultCode", resultCode);
        return this;
    }

    /**
     * Get params
     *
     * @return LinkedHashMap
     */
    public LinkedHashMap<String, String> getParams() {
        // Returns the live map; changes by callers affect later reports from the same point.
        return params;
    }

    /**
     * 下载结果常量
     */
    public interface DownloadResult {
        /**
         * 下载成功
         */
        int SUCCESS = 0;
        /**
         * 磁盘空间不足
         */
        int DISK_SPACE_NOT_ENOUGH = 4005;
        /**
         * 当前已经是最新版本
         */
        int NOT_NEW_VERSION = 4006;
        /**
         * 信息文件不存在
         */
        int FILE_NOT_EXIST = 4101;
        /**
         * 其他错误
         */
        int OTHER_CODE = 4999;
    }
}
