/*
 * View contract receiving the loaded report list, or a failure.
 */
package com.huawei.hwfairy.periodreport.impl;

import java.util.List;

/**
 * MVP接口V
 *
 */

public interface IReportListView<T> {
    void onGetReportListSuccess(List<T> list);
    void onGetReportListFailed();
}
