/*
 * Contract for a source that loads one exam sub-project's results from local storage, from the
 * network since a given exam time, or by converting an upload bean. It delivers them through a
 * SubProjectResultDataCallback.
 */
package com.huawei.ai.model.interfaces;

import android.os.Bundle;

import com.huawei.fairy.history.bean.UploadDataBean;

public interface SubProjectModel<T> {
    void getDataBean(DataBeanQuery query);

    void getDataBeanFromNetwork(long lastExamDataTime, SubProjectResultDataCallback<T> callback, String userId);

    void convert2SubProjectData(UploadDataBean dataBean, SubProjectResultDataCallback<T> callback);

    /**
     * Mutable parameter holder for getDataBean. Its fields are public and also reachable through
     * getters and setters, and nothing is validated, so the callback, ids, extras and timestamp
     * stay null, false or zero unless the caller sets them.
     */
    class DataBeanQuery<T> {
        public SubProjectResultDataCallback<T> callback;
        public String subProjectId;
        public long timeStamp;
        public boolean isOffline;
        public String userId;
        public Bundle extras;

        public SubProjectResultDataCallback<T> getCallback() {
            return callback;
        }

        public Bundle getExtras() {
            return extras;
        }

        public String getUserId() {
            return userId;
        }

        public long getTimeStamp() {
            return timeStamp;
        }

        public String getSubProjectId() {
            return subProjectId;
        }

        public boolean isOffline() {
            return isOffline;
        }

        public void setCallback(SubProjectResultDataCallback<T> callback) {
            this.callback = callback;
        }

        public void setExtras(Bundle extras) {
            this.extras = extras;
        }

        public void setOffline(boolean offline) {
            isOffline = offline;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setTimeStamp(long timeStamp) {
            this.timeStamp = timeStamp;
        }

        public void setSubProjectId(String subProjectId) {
            this.subProjectId = subProjectId;
        }
    }

}
