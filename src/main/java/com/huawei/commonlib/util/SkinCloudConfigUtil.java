/*
 * Keeps one shared skin-test configuration for the app. updateConfig compares the cloud version
 * with the version stored in preferences, then stores the new version, deletes the old file and
 * starts a download into plugin/skintest in the app files directory. downloadCallback reports each
 * download outcome through the shared OM103 point. loadConfig reads the JSON file named after the
 * stored version, caches the first entry whose phone type prefix-matches the device model, and
 * returns it; updateConfig clears that cache so the next loadConfig reads the new file.
 */
package com.huawei.commonlib.util;

import android.text.TextUtils;

import com.huawei.commonlib.model.SkinConfigModel;
import com.huawei.commonlib.model.SkinConfigRequest;
import com.huawei.commonlib.util.om.OM103Point;
import com.huawei.hms.network.file.api.Progress;
import com.huawei.hms.network.file.api.Response;
import com.huawei.hms.network.file.api.exception.NetworkException;
import com.huawei.hms.network.file.download.api.FileRequestCallback;
import com.huawei.hms.network.file.download.api.GetRequest;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.store.sp.SPStoreUtil;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.hvi.foundation.utils.ArrayUtils;
import com.huawei.hvi.foundation.utils.GsonUtils;
import com.huawei.mirror.request.resp.ConfigInfoResp;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.ErrorReporter;
import unnamed.DeviceInfo;

/**
 * Skin cloud configuration util
 */
public class SkinCloudConfigUtil {
    /**
     * Created lazily by getInstance with double-checked locking; volatile lets other threads see
     * the object only once it is fully constructed.
     */
    public static volatile SkinCloudConfigUtil instance;
    /**
     * Shared by every update and every download result: updateConfig sets the versions, config id
     * and URL, and downloadCallback adds request details and the result before reporting, so
     * fields stay until the next call overwrites them.
     */
    public final OM103Point reportPoint = new OM103Point();
    /**
     * Matched entry from the last successful loadConfig; null means not loaded yet or cleared by
     * updateConfig.
     */
    public SkinConfigModel config;

    /**
     * Get instance of SkinCloudConfigUtil
     *
     * @return SkinCloudConfigUtil
     */
    public static SkinCloudConfigUtil getInstance() {
        if (instance == null) {
            synchronized (SkinCloudConfigUtil.class) {
                if (instance == null) {
                    instance = new SkinCloudConfigUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Delete config file
     *
     * @param version version
     */
    public final void deleteConfigFile(String version) {
        Logger.i("SkinCloudConfigurationUtil", "delete " + version + " file");
        // Same naming as loadConfig, isConfigExists and updateConfig, so version v1 maps to
        // config_v1.json.
        String fileName = "config_" + version + ".json";
        if (isConfigExists(version)) {
            new File(getConfigPath(fileName)).delete();
        } else {
            Logger.i("SkinCloudConfigurationUtil", "config_version.json not Exists");
        }
    }

    /**
     * Version to time
     *
     * @param version version
     * @return long type time
     */
    public final long versionToTime(String version) {
        long time = 0L;
        String format = "";
        try {
            // A 14-character version uses the longer pattern; every other length is parsed with
            // the 12-character minute pattern.
            if (version.length() == 14) {
                format = "yyyyMMddHHmmSS";
            } else {
                format = "yyyyMMddHHmm";
            }
            SimpleDateFormat dateFormat = new SimpleDateFormat(format);
            Date date = dateFormat.parse(version);
            time = date != null ? date.getTime() : 0;
        } catch (ParseException e) {
            Logger.e("SkinCloudConfigurationUtil", version, e);
        }
        return time;
    }

    /**
     * Get config path
     *
     * @param version config file name
     * @return config path
     */
    public final String getConfigPath(String version) {
        // Takes a whole file name such as config_v1.json, not a bare version, and appends it under
        // plugin/skintest in the internal files directory.
        return AppContext.getContext().getFilesDir() + "/plugin/skintest/" + version;
    }

    /**
     * Load config
     *
     * @return SkinConfigModel
     */
    public SkinConfigModel loadConfig() {
        // The cached entry is returned without checking that its file still exists.
        if (config != null) {
            return config;
        }
        String currentVersion = SPStoreUtil.getString("shortcut_config", "last_version", "");
        String fileName = "config_" + currentVersion + ".json";
        File gpsFile = new File(getConfigPath(fileName));
        // Returns null without caching, so a later call looks at the preference and the file
        // again.
        if (TextUtils.isEmpty(currentVersion) || !gpsFile.exists()) {
            Logger.i("SkinCloudConfigurationUtil", fileName + " file not exists");
            return null;
        }
        Logger.i("SkinCloudConfigurationUtil", "load skin config version : " + currentVersion);
        InputStream configStream = null;
        ByteArrayOutputStream configByteStream = null;
        try {
            configStream = new FileInputStream(gpsFile);
            configByteStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len = 0;
            // Copies 1024-byte chunks until read returns -1 at end of file.
            while ((len = configStream.read(buffer)) != -1) {
                configByteStream.write(buffer, 0, len);
            }
            // Decodes the bytes with the platform default charset.
            String configStr = configByteStream.toString();
            configStream.close();
            SkinConfigRequest skinConfigRequest = GsonUtils.fromJson(configStr, SkinConfigRequest.class);
            // An empty or missing list returns null and leaves the cache empty.
            if (ArrayUtils.isEmpty(skinConfigRequest.getConfigs())) {
                Logger.i("SkinCloudConfigurationUtil", "configs is null!");
                return null;
            }
            String localDevice = DeviceInfo.getDeviceModel();
            for (SkinConfigModel config : skinConfigRequest.getConfigs()) {
                // Prefix match in either direction: device ABC-L29 matches phone type ABC, and
                // phone type ABC-L29X matches device ABC-L29; the first match in list order wins.
                if (!localDevice.startsWith(config.getPhoneType()) && !config.getPhoneType().startsWith(localDevice)) {
                    Logger.d("SkinCloudConfigurationUtil", localDevice + " config device " + config.getPhoneType());
                    continue;
                } else {
                    this.config = config;
                    Logger.i("SkinCloudConfigurationUtil", config);
                    return this.config;
                }
            }
        } catch (Exception e) {
            // Any failure while reading, parsing or matching is logged and falls through to return
            // null.
            Logger.e("SkinCloudConfigurationUtil", "read model error ", e);
        } finally {
            if (configStream != null) {
                try {
                    configStream.close();
                } catch (IOException e) {
                    Logger.e("SkinCloudConfigurationUtil", "configStream.close ", e);
                }
            }
            if (configByteStream != null) {
                try {
                    configByteStream.close();
                } catch (IOException e) {
                    Logger.e("SkinCloudConfigurationUtil", "configByteStream.close ", e);
                }
            }
        }
        // Also reached when no entry matches the device model.
        return null;
    }

    /**
     * Is config exists
     *
     * @param version version
     * @return true or false
     */
    public final boolean isConfigExists(String version) {
        String fileName = "config_" + version + ".json";
        File configFile = new File(getConfigPath(fileName));
        // Checks only that the file exists, not that its contents parse.
        return configFile.exists();
    }

    public final FileRequestCallback downloadCallback = new FileRequestCallback() {
        @Override
        public GetRequest onStart(GetRequest request) {
            return null;
        }

        @Override
        public void onProgress(GetRequest request, Progress progress) {
            // Do nothing
        }

        @Override
        public void onSuccess(Response<GetRequest, File, Closeable> response) {
            Logger.i("SkinCloudConfigurationUtil", "Download SUCCESS");
            // Records the request URL, start time from the report infos, the current time as end,
            // and the file name.
            reportPoint.fillFromRequest(response.getRequest());
            reportPoint.setResultCode(OM103Point.DownloadResult.SUCCESS).setErrMsg("");
            ErrorReporter.reportOM103(reportPoint);
        }

        @Override
        public void onException(GetRequest request, NetworkException exception,
                                Response<GetRequest, File, Closeable> response) {
            Logger.e("SkinCloudConfigurationUtil", "Download error", exception);
            // A null exception logs but reports nothing.
            if (exception != null) {
                reportPoint.fillFromRequest(request);
                // Only the message "2002" maps to DISK_SPACE_NOT_ENOUGH; any other message reports
                // OTHER_CODE.
                if (exception.getMessage().equals("2002")) {
                    reportPoint.setResultCode(OM103Point.DownloadResult.DISK_SPACE_NOT_ENOUGH).setErrMsg("disk space not enough");
                } else {
                    reportPoint.setResultCode(OM103Point.DownloadResult.OTHER_CODE).setErrMsg("unknown error");
                }
                ErrorReporter.reportOM103(reportPoint);
            }
        }
    };

    /**
     * update config
     *
     * @param configInfoResp ConfigInfoResp
     */
    public void updateConfig(ConfigInfoResp configInfoResp) {
        final String lastVersion = SPStoreUtil.getString("shortcut_config", "last_version", "");
        String cloudVersion = configInfoResp.getExtraInfo().getVersion();
        // Filled before the empty check so the point holds both versions and the URL even when the
        // method returns early.
        reportPoint.setLocalVersion(lastVersion).setNewVersion(cloudVersion).setConfigId("com.huawei.mirror_skinTest_config").setDownloadUrl(configInfoResp.getDownloadUrl());
        if (TextUtils.isEmpty(cloudVersion)) {
            Logger.i("SkinCloudConfigurationUtil", "cloudVersion is null!");
            return;
        }
        try {
            // Skips the download only when a version is stored, the cloud version is not newer and
            // its file is present; a missing local file forces a download even of an equal or
            // older version.
            if (!TextUtils.isEmpty(lastVersion) && versionToTime(cloudVersion) <= versionToTime(lastVersion)) {
                Logger.i("SkinCloudConfigurationUtil", "No new version update ! lastVersion : " + lastVersion + "; cloudVersion : " + cloudVersion);
                // Same version already present locally: nothing to download
                if (isConfigExists(lastVersion)) {
                    return;
                }
            }
            Logger.i("SkinCloudConfigurationUtil", "downLoad new version file : " + cloudVersion);
            // Saved before the download finishes, so until the file arrives loadConfig finds no
            // file for this version and returns null.
            SPStoreUtil.put("shortcut_config", "last_version", cloudVersion);
            deleteConfigFile(lastVersion);
            String fileName = "config_" + cloudVersion + ".json";
            // Clears the cache so loadConfig rereads from disk instead of returning the previous
            // version's entry.
            config = null;
            FileDownloadUtils.getInstance().download(cloudVersion, getConfigPath(fileName),
                    configInfoResp.getDownloadUrl(), "", downloadCallback);
        } catch (Exception e) {
            // Catches runtime failures from parsing, preferences, deletion or starting the
            // download, leaving whatever steps already ran in place.
            Logger.e("SkinCloudConfigurationUtil", "version error ", e);
        }
    }
}
