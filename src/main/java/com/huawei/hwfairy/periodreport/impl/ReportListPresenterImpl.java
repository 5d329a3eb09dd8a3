/*
 * Connects IReportListView to ReportListModelImpl. Requests go to the model, and the model's
 * results come back here through IReportListCallback. They are forwarded only while a view is
 * attached.
 */
package com.huawei.hwfairy.periodreport.impl;

import com.huawei.hwfairy.periodreport.bean.ReportListBean;

import java.lang.ref.WeakReference;
import java.util.List;

public class ReportListPresenterImpl implements IReportListPresenter<IReportListView<ReportListBean>>, IReportListCallback<ReportListBean> {
    private static final String TAG = "ReportListPresenterImpl";
    private ReportListModelImpl model = new ReportListModelImpl(this);
    /**
     * Held weakly so a pending request does not keep the view alive; a collected or detached view
     * makes isViewActive false and drops the result.
     */
    private WeakReference<IReportListView<ReportListBean>> mView;

    @Override
    public void getReportList(long time, int type) {
        model.getReportList(time, type);
    }

    @Override
    public void onGetReportListSuccess(List<ReportListBean> list) {
        if (isViewActive()) {
            getView().onGetReportListSuccess(list);
        }
    }

    @Override
    public void onGetReportListFailed() {
        if (isViewActive()) {
            getView().onGetReportListFailed();
        }
    }

    @Override
    public void attachView(IReportListView<ReportListBean> view) {
        if (view == null) {
            throw new NullPointerException("IAnalysisView can not be null");
        }
        mView = new WeakReference<IReportListView<ReportListBean>>(view);
    }

    @Override
    public void detachView() {
        // Both the view and the model are cleared; the fragment builds a new presenter on its next
        // onAttach.
        if (mView != null) {
            mView.clear();
            mView = null;
        }
        if (model != null) {
            model = null;
        }
    }

    @Override
    public IReportListView<ReportListBean> getView() {
        return mView.get();
    }

    @Override
    public boolean isViewActive() {
        return mView != null && mView.get() != null;
    }


}
