/*
 * Builds an ordered map of string fields describing one download event. Each setter stores one key
 * in the shared params map and returns the same instance, so calls can be chained; fromTaskBean
 * fills action, download URL, start, end and file from a DownloadTaskBean. Keys come out in the
 * order they were first set, and setting a key again replaces its value without moving it.
 */
package com.huawei.commonlib.util.om;

import com.huawei.hms.framework.network.download.DownloadTaskBean;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.ArrayUtils;

import java.util.LinkedHashMap;

public class OM104Point {
    public static final String TAG = "OM104Point";
    public static final String ACTION_DOWNLOAD = "1";

    public interface DownloadResult {
        int SUCCESS = 0;
        int DOWNLOAD_FAILED = 1;
        int CHECK_FAILED = 2;
        int UNZIP_FAILED = 3;
    }

    public interface CheckFailedType {
        int COMPLETENESS_CHECK_FAILED = 1;
        int SIZE_TOO_BIG = 2;
        int INVALID_FILE_TYPE = 3;
    }

    /**
     * Public and mutable; getParams returns this same map rather than a copy, so callers see and
     * can change later updates.
     */
    public LinkedHashMap<String, String> params = new LinkedHashMap<>();

    /**
     * create OM104Point from task bean
     *
     * @param taskBean download task bean
     * @return OM104Point
     */
    public OM104Point fromTaskBean(DownloadTaskBean taskBean) {
        // A null bean leaves the map unchanged but still returns this, so a chained call carries
        // on.
        if (taskBean == null) {
            Logger.i(TAG, "null task bean");
            return this;
        }
        // Only the first URL of the bean is recorded.
        String downloadUrl = ArrayUtils.getListElement(taskBean.getUrls(), 0);

        // The start time comes from the bean's log info; without log info it is stored as an empty
        // string.
        String start = taskBean.getLogInfo() != null ? (String) taskBean.getLogInfo().get("start") : "";

        // End is the current time in epoch milliseconds as a decimal string, taken when this
        // method runs.
        return setAction(ACTION_DOWNLOAD)
                .setDownloadUrl(downloadUrl)
                .setStart(start)
                .setEnd(String.valueOf(System.currentTimeMillis()))
                .setFile(taskBean.getName());
    }

    public OM104Point setAction(String action) {
        params.put("action", action);
        return this;
    }

    public OM104Point setActualUrl(String actualUrl) {
        params.put("actualUrl", actualUrl);
        return this;
    }

    public OM104Point setDownloadUrl(String downloadUrl) {
        params.put("downloadUrl", downloadUrl);
        return this;
    }

    public OM104Point setEnd(String end) {
        params.put("end", end);
        return this;
    }

    /**
     * Stores the number as text, so setErrCodeValue(404) puts "404".
     */
    public OM104Point setErrCodeValue(int errCode) {
        return setErrCode(String.valueOf(errCode));
    }

    public OM104Point setErrCode(String errCode) {
        params.put("errCode", errCode);
        return this;
    }

    public OM104Point setFile(String file) {
        params.put("file", file);
        return this;
    }

    public OM104Point setResultValue(int result) {
        return setResult(String.valueOf(result));
    }

    public OM104Point setResult(String result) {
        params.put("result", result);
        return this;
    }

    public OM104Point setStart(String start) {
        params.put("start", start);
        return this;
    }

    public LinkedHashMap<String, String> getParams() {
        return params;
    }
}
