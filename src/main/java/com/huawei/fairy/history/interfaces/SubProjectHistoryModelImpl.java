/*
 * Backs the sub-project history model with the shared TestSkinHistoryFacadeRest singleton. Deletes
 * are passed straight through on the caller's thread. Paged loads run on BackgroundExecutor and
 * report through the supplied callback from that worker thread. The average-score and line-chart
 * requests do nothing, so their callbacks are never invoked.
 */
package com.huawei.fairy.history.interfaces;

import com.huawei.fairy.history.TestSkinHistoryFacadeRest;
import com.huawei.fairy.history.bean.CompositeBean;

import java.util.List;

import unnamed.BackgroundExecutor;
import unnamed.ProcessUtils;

public class SubProjectHistoryModelImpl implements ISubProjectHistoryModel {

    private static final String TAG = "SubProjectHistoryModelImpl";

    /**
     * data access request
     */
    private TestSkinHistoryFacadeRest testSkinHistoryFacadeRest;

    public SubProjectHistoryModelImpl() {
        testSkinHistoryFacadeRest = TestSkinHistoryFacadeRest.getInstance();
    }

    /**
     * 根据时间戳 and 类型删除
     */
    @Override
    public void deletedDataFromDB(String skinEntityId, long timestampt) {
        testSkinHistoryFacadeRest.deleteHistoryDataFromDBByTimestamps(skinEntityId, timestampt);

    }

    @Override
    public void loadMoreData(String customerId, final int limit, final int offset, final int subProjectId, int picIndex, final ISubProjectHistoryDataCallback<List<CompositeBean>> callback) {
        BackgroundExecutor.getInstance().execute(() -> {
            // Stays null outside the mirror process, so a load there always ends in onFailure
            // rather than an empty success.
            List<CompositeBean> loadDataList = null;
            if (ProcessUtils.isMirrorProcess()) {
                loadDataList = testSkinHistoryFacadeRest.getHistoryDataFromDB(customerId, limit, offset, subProjectId,picIndex);
            }
            // Only a null result from the facade counts as failure; an empty list is still
            // reported through onSuccess.
            if (loadDataList != null) {
                callback.onSuccess(loadDataList);
            } else {
                callback.onFailure();
            }
        });
    }

    @Override
    public void getAverageScore(int type, TestSkinHistoryFacadeRest.AverageScoreCallback callback) {
    }

    @Override
    public void loadLineChartData(String customerId, long startTime, long endTime, int subProject, ISubProjectHistoryDataCallback<List<CompositeBean>> callback) {
    }
}
