/*
 * Pairs a current report id and a history report id with the current exam's detail bean, which
 * Gson writes under the keys curr_report_id, history_report_id and currExamResultDetail. The
 * constructor sets all three, and the setters let any of them be replaced later.
 */
package com.huawei.ai.model.network;

import com.google.gson.annotations.SerializedName;
import com.huawei.fairy.history.bean.UploadDataBean;

public class SkinStatusQueryInfo {
    @SerializedName("curr_report_id")
    private long currReportId;
    @SerializedName("history_report_id")
    private long historyReportId;
    /**
     * Unlike the other two keys, this one is camelCase and matches the field name. The nested bean
     * is serialized by Gson using its own field mappings.
     */
    @SerializedName("currExamResultDetail")
    private UploadDataBean.DetailBean currExamResultDetail;

    public SkinStatusQueryInfo(long currReportId, long historyReportId, UploadDataBean.DetailBean currExamResultDetail){
        this.currReportId = currReportId;
        this.historyReportId = historyReportId;
        this.currExamResultDetail = currExamResultDetail;
    }

    public UploadDataBean.DetailBean getCurrExamResultDetail() {
        return currExamResultDetail;
    }

    public void setCurrExamResultDetail(UploadDataBean.DetailBean currExamResultDetail) {
        this.currExamResultDetail = currExamResultDetail;
    }

    public long getCurrReportId() {
        return currReportId;
    }

    public void setCurrReportId(long currReportId) {
        this.currReportId = currReportId;
    }

    public long getHistoryReportId() {
        return historyReportId;
    }

    public void setHistoryReportId(long historyReportId) {
        this.historyReportId = historyReportId;
    }
}
