package com.huawei.fairy.history.interfaces;

import com.huawei.fairy.history.TestSkinHistoryFacadeRest;
import com.huawei.fairy.history.bean.CompositeBean;

import java.util.List;

/**
 * ISubProjectHistoryModel.
 *
 */
public interface ISubProjectHistoryModel {

    /**
     * 根据时间戳 and 类型删除
     */
    void deletedDataFromDB(String skinEntityId, long timestampt);

    /**
     * load more data like recycleView.
     *
     * @param limit      加载个数.
     * @param offset     起始偏移值.
     * @param subProject 分项.
     */
    void loadMoreData(String customerId, int limit, int offset, int subProject, int groupId, ISubProjectHistoryDataCallback<List<CompositeBean>> callback);

    /**
     * get average score.
     *
     * @param subProject 分项目.
     */
    void getAverageScore(int subProject, TestSkinHistoryFacadeRest.AverageScoreCallback callback);

    /**
     * load line chart data.
     *
     * @param startTime  起始时间段.
     * @param endTime    结束段时间.
     * @param subProject 分项.
     */
    void loadLineChartData(String customerId, long startTime, long endTime, int subProject, ISubProjectHistoryDataCallback<List<CompositeBean>> callback);

}
