package com.huawei.fairy.history.interfaces;

/**
 * 子Presenter方法
 *
 */

public interface ISubProjectHistoryPresenter extends IBasePresenter<ISubProjectHistoryView> {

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
    void loadMoreData(String customerId, int limit, int offset, int subProject, int groupId);

    /**
     * get average score.
     *
     * @param subProject 分项目.
     */
    void getAverageScore(int subProject);

    /**
     * load line chart data.
     *
     * @param startTime    起始时间段.
     * @param endTime      结束段时间.
     * @param subProjectId 分项ID.
     */
    void loadLineChartData(String customerId, long startTime, long endTime, int subProjectId);

}
