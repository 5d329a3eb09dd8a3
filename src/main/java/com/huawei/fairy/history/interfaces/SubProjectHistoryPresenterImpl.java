/*
 * Presenter that holds its view only through a WeakReference and forwards delete and paged-load
 * requests to its own SubProjectHistoryModelImpl. Load results arrive on a background thread and
 * are reposted to the facade's main-thread handler. There the view is checked again before
 * refreshUI or loadDataError is called with isSmooth false. Before attachView, or after
 * detachView, deletes are dropped and load results are discarded. The average-score and line-chart
 * methods do nothing.
 */
package com.huawei.fairy.history.interfaces;

import com.huawei.fairy.history.TestSkinHistoryFacadeRest;
import com.huawei.fairy.history.bean.CompositeBean;
import com.huawei.hvi.foundation.log.Logger;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 子Presenter 实现.
 *
 */
public class SubProjectHistoryPresenterImpl implements ISubProjectHistoryPresenter {

    /**
     * TAG
     */
    private static final String TAG = "SubProjectHistoryPresenterImpl";

    /**
     * model
     */
    private final SubProjectHistoryModelImpl model;

    /**
     * view 弱引用
     */
    private WeakReference<ISubProjectHistoryView> mView;

    public SubProjectHistoryPresenterImpl() {
        model = new SubProjectHistoryModelImpl();

    }

    /**
     * 删除.
     *
     * @param timestampt 时间戳.
     */
    @Override
    public void deletedDataFromDB(String skinEntityId, long timestampt) {
        // With no live view bound, the delete is silently skipped and nothing reaches the
        // database.
        if (!isViewActive()) {
            return;
        }
        model.deletedDataFromDB(skinEntityId, timestampt);
    }

    @Override
    public void attachView(ISubProjectHistoryView view) {
        if (view == null) {
            throw new NullPointerException("ISubProjectHistoryView can not be null");
        }
        // Only a weak reference is kept, so the view can be garbage-collected without detachView,
        // and isViewActive then turns false.
        mView = new WeakReference<>(view);
    }

    @Override
    public void detachView() {
        if (mView != null) {
            mView.clear();
            mView = null;
        }
    }

    @Override
    public boolean isViewActive() {
        return mView != null && mView.get() != null;
    }

    @Override
    public ISubProjectHistoryView getView() {
        // Throws NullPointerException if no view was ever attached or after detachView, and may
        // return null once the view is collected, so callers check isViewActive first.
        return mView.get();
    }

    @Override
    public void loadMoreData(String customerId, final int limit, final int offset, final int subProject, int picIndex) {
        Logger.d(TAG, "loadMoreData(int limit, int offset, int subProject)...limit = " + limit + ", offset = " + offset);
        model.loadMoreData(customerId, limit, offset, subProject, picIndex, new ISubProjectHistoryDataCallback<List<CompositeBean>>() {

            @Override
            public void onSuccess(List<CompositeBean> data) {
                TestSkinHistoryFacadeRest.getInstance().getMainThreadHandler().post(() -> onLoadSuccessOnMain(data));
            }

            private void onLoadSuccessOnMain(final List<CompositeBean> data) {
                // Checked again on the main thread because the view may have detached or been
                // collected while the background load ran.
                if (!isViewActive()) {
                    return;
                }
                getView().refreshUI(data, false);
            }

            @Override
            public void onFailure() {
                TestSkinHistoryFacadeRest.getInstance().getMainThreadHandler().post(() -> onLoadErrorOnMain());
            }

            /**
             * 在主线程通知加载失败
             */
            private void onLoadErrorOnMain() {
                if (!isViewActive()) {
                    return;
                }
                getView().loadDataError(false);

            }

        });

    }


    @Override
    public void getAverageScore(int groupId) {
    }

    @Override
    public void loadLineChartData(String customerId, final long startTime, final long endTime, final int subProject) {
    }
}
