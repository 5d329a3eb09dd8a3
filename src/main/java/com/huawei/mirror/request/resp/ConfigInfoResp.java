/*
 * Reply to the configuration query, read only through getters: the file's download URL and, in the
 * nested ExtraInfo, its version.
 */
package com.huawei.mirror.request.resp;

import com.huawei.mirror.request.base.BaseResp;

/**
 * Answer to the cloud configuration query: where the configuration file is and its version.
 */
public class ConfigInfoResp extends BaseResp {
    private String downloadUrl;

    /**
     * The version sits one level down and is read as getExtraInfo().getVersion().
     */
    private ExtraInfo extraInfo;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public ExtraInfo getExtraInfo() {
        return extraInfo;
    }

    /**
     * The configuration's version.
     */
    public static class ExtraInfo {
        private String version;

        public String getVersion() {
            return version;
        }
    }
}
