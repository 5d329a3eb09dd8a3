/*
 * Holds the parsed reply of a request for app download information. Gson maps the JSON array under
 * the "list" key onto AppInfoBean entries. Each entry carries a version, storage bucket, object
 * id, download URL, timestamp, description, content length and md5, and each one is read through
 * plain getters.
 */
package com.huawei.ai.util.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 获取app的下载地址的请求返回信息类
 *
 */
public class AppInfoList {

    /**
     * Stays null when the reply has no "list" key, because Gson leaves absent fields at their
     * initial value.
     */
    @SerializedName("list")
    @Expose
    private List<AppInfoBean> list = null;

    /**
     * 返回数据的结构内容
     *
     */
    public class AppInfoBean {

        @SerializedName("appversion")
        @Expose
        private String appVersion;
        @SerializedName("bucketname")
        @Expose
        private String bucketName;
        @SerializedName("downloadurl")
        @Expose
        private String downloadUrl;
        @SerializedName("objectid")
        @Expose
        private String objectId;
        /**
         * Epoch-style number read from the JSON key "time_stamp" and kept as a long, so values
         * beyond the int range fit.
         */
        @SerializedName("time_stamp")
        @Expose
        private long timeStamp;
        @SerializedName("versiondescription")
        @Expose
        private String versionDescription;
        @SerializedName("content_length")
        @Expose
        private long contentLength;
        @SerializedName("md5")
        @Expose
        private String md5;

        /**
         * @param appVersion 应用版本
         * @param bucketName 桶名
         * @param downloadUrl 下载地址
         * @param objectId nsp上的objectId
         * @param timeStamp 时间戳
         */
        public AppInfoBean(String appVersion, String bucketName, String downloadUrl, String objectId,
            long timeStamp) {
            // The constructor sets only five fields: versionDescription and md5 stay null and
            // contentLength stays 0 unless Gson fills them from the reply.
            this.appVersion = appVersion;
            this.bucketName = bucketName;
            this.downloadUrl = downloadUrl;
            this.objectId = objectId;
            this.timeStamp = timeStamp;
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

        public String getMd5() {
            return md5;
        }
    }
}
