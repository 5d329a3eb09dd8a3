/*
 * Gson model of an app-version listing: the top-level "list" array maps to AppInfoBean entries,
 * each holding a version string, storage location fields, a download URL, a timestamp, a size and
 * a description under the JSON names given in @SerializedName. DomainConfigMgr uses AppInfoBean as
 * the payload type of the probe request that decides whether a candidate domain is reachable.
 */
package com.huawei.feedbacklibrary.utils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AppInfoList {

    @Expose
    @SerializedName("list")
    private List<AppInfoBean> list = null;

    public class AppInfoBean {
        @Expose
        @SerializedName("appversion")
        private String appVersion;

        @Expose
        @SerializedName("bucketname")
        private String bucketName;

        @Expose
        @SerializedName("downloadurl")
        private String downloadUrl;

        @Expose
        @SerializedName("objectid")
        private String objectId;

        @Expose
        @SerializedName("time_stamp")
        private long timeStamp;

        @Expose
        @SerializedName("content_length")
        private long contentLength;

        @Expose
        @SerializedName("versiondescription")
        private String versionDescription;

        /**
         * contentLength and versionDescription are not set here, so objects built this way report
         * 0 and null for them.
         */
        public AppInfoBean(String appVersion, String bucketName,
                           String downloadUrl, String objectId, long timeStamp) {
            this.appVersion = appVersion;
            this.bucketName = bucketName;
            this.downloadUrl = downloadUrl;
            this.objectId = objectId;
            this.timeStamp = timeStamp;

        }

        /**
         * Omits versionDescription, and prints contentLength in quotes unlike timeStamp.
         */
        @Override
        public String toString() {
            return "AppInfoBean{"
                    + "appVersion='" + appVersion + '\''
                    + ", bucketName='" + bucketName + '\''
                    + ", downloadUrl='" + downloadUrl + '\''
                    + ", objectId='" + objectId + '\''
                    + ", contentLength='" + contentLength + '\''
                    + ", timeStamp=" + timeStamp
                    + '}';
        }

        public String getAppVersion() {
            return appVersion;
        }

        public String getBucketName() {
            return bucketName;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public String getObjectId() {
            return objectId;
        }

        public long getTimeStamp() {
            return timeStamp;
        }

        public String getVersionDescription() {
            return versionDescription;
        }

        public long getContentLength() {
            return contentLength;
        }
    }

    /**
     * Delegates to the List's toString, which calls each AppInfoBean.toString; a missing list
     * prints as "list=null".
     */
    @Override
    public String toString() {
        return "AppInfoList{"
                + "list=" + list
                + '}';
    }
}
