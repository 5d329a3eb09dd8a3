/*
 * Fetches the weekly or monthly report list through PeriodDataLoader and hands it to the callback
 * given at construction; ReportListPresenterImpl passes itself as that callback. Type 1 requests
 * with "week" and type 2 with "month". Each returned bean is given a mipmap id for its report icon
 * before the whole list goes to onGetReportListSuccess. A failed request becomes
 * onGetReportListFailed, and any other type only logs.
 */
package com.huawei.hwfairy.periodreport.impl;

import com.huawei.commonlib.util.LogUtil;
import com.huawei.hwfairy.periodreport.PeriodDataLoader;
import com.huawei.hwfairy.periodreport.bean.ReportListBean;
import com.huawei.hwfairy.periodreport.bean.WeekAndMonthListBean;
import com.huawei.hwfairy.periodreport.util.PeriodCommonUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class ReportListModelImpl {
    private static final String TAG = "ReportListModelImpl";
    private IReportListCallback<ReportListBean> mCallback;

    public ReportListModelImpl(IReportListCallback<ReportListBean> callback) {
        mCallback = callback;
    }

    /**
     * time is passed through unchanged as the request's time argument.
     */
    public void getReportList(final long time, int type) {
        LogUtil.i(TAG, "getReportList: enter");
        if (type == 1) {
            PeriodDataLoader.getInstance().getReportListDataFromNet("week", time, new PeriodDataLoader.ReportListCallback() {
                @Override
                public void onGetWeeklyReportListSuccess(List<ReportListBean> list) {

                    // Beans are collected into a new list, so the callback receives a list
                    // separate from the loader's; the beans themselves are the same objects,
                    // updated in place.
                    List<ReportListBean> temp = new ArrayList<ReportListBean>();
                    if (list.size() != 0) {
                        for (ReportListBean bean : list) {
                            bean.setImgId(PeriodCommonUtil.getMipmapId(PeriodCommonUtil.getContext(), "ic_weekly_report"));
                            temp.add(bean);
                        }
                    }

                    mCallback.onGetReportListSuccess(temp);

                }

                @Override
                public void onGetWeeklyReportListFailed(Call<WeekAndMonthListBean> call, Throwable t) {
                    mCallback.onGetReportListFailed();

                }
            });
        } else if (type == 2) {
            // The monthly branch uses the same ReportListCallback type, so its success method
            // keeps the weekly name while receiving month entries.
            PeriodDataLoader.getInstance().getReportListDataFromNet("month", time, new PeriodDataLoader.ReportListCallback() {
                @Override
                public void onGetWeeklyReportListSuccess(List<ReportListBean> list) {

                    List<ReportListBean> temp = new ArrayList<ReportListBean>();
                    if (list.size() != 0) {
                        for (ReportListBean bean : list) {
                            bean.setImgId(PeriodCommonUtil.getMipmapId(PeriodCommonUtil.getContext(), "ic_monthly_report"));
                            temp.add(bean);
                        }
                    }
                    mCallback.onGetReportListSuccess(temp);

                }

                @Override
                public void onGetWeeklyReportListFailed(Call<WeekAndMonthListBean> call, Throwable t) {
                    mCallback.onGetReportListFailed();
                }
            });
        } else {
            // No request is made and no callback fires for other types.
            LogUtil.e(TAG, "type  " + type);
        }
    }
}
