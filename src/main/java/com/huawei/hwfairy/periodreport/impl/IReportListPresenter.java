/*
 * Presenter contract adding a report list request by time and type.
 */
package com.huawei.hwfairy.periodreport.impl;

/**
 * MVP接口P
 */

public interface IReportListPresenter<T> extends IBasePresenter<T> {
    void getReportList(long time, int type);
}
