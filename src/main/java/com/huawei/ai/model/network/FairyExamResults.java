/*
 * Gson-mapped holder for the list of SyncDataBean entries that arrives under the JSON key
 * "fairyExamResults".
 */
package com.huawei.ai.model.network;

import com.google.gson.annotations.SerializedName;
import com.huawei.mirror.model.bean.SyncDataBean;

import java.util.List;

/**
 * FairyExamResults
 */
public class FairyExamResults {
    /**
     * The annotation binds the JSON key to this m-prefixed field; if the key is absent, the field
     * stays null.
     */
    @SerializedName("fairyExamResults")
    private List<SyncDataBean> mFairyExamResults;

    public List<SyncDataBean> getFairyExamResults() {
        return mFairyExamResults;
    }

    public void setFairyExamResults(List<SyncDataBean> mFairyExamResults) {
        this.mFairyExamResults = mFairyExamResults;
    }
}
