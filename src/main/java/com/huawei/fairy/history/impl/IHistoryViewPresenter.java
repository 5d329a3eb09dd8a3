package com.huawei.fairy.history.impl;

/**
 * 父Presenter方法
 *
 */

public interface IHistoryViewPresenter<T> extends IBasePresenter<T> {

    /**
     * 重置右边统计数据
     */
    void resetAverageData();
}
