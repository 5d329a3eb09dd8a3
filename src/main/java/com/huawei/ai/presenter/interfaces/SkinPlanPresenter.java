package com.huawei.ai.presenter.interfaces;

import com.huawei.ai.presenter.base.BasePresenter;

/**
 * 护肤方案presenter
 *
 */
public interface SkinPlanPresenter<T> extends BasePresenter<T> {
    /**
     * 获取护肤方案信息
     *
     * @param planId 方案ID
     */
    void getSkinPlan(int planId);
}
