/*
 * Model-side result callback: a typed report list, or a failure.
 */
package com.huawei.hwfairy.periodreport.impl;

import java.util.List;

/**
 * MVP接口M
 *
 */

public interface IReportListCallback<T> {
    void onGetReportListSuccess(List<T> list);
    void onGetReportListFailed();
}
