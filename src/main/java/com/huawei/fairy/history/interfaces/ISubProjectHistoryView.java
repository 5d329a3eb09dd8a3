package com.huawei.fairy.history.interfaces;

import com.huawei.fairy.history.bean.CompositeBean;

import java.util.List;

/**
 * 子view.
 *
 */
public interface ISubProjectHistoryView {
    /**
     * 刷新界面.
     */
    void refreshUI(List<CompositeBean> entityList, boolean isSmooth);

    /**
     * 加载数据失败.
     */
    void loadDataError(boolean isSmooth);

    /**
     * 获取平均分数.
     *
     * @param groupId
     */
    void getAverageScore(int groupId);



}
