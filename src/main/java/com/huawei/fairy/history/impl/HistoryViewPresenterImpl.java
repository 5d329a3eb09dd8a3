/*
 * Presenter that keeps only a weak reference to the history view, so a view that is no longer used
 * elsewhere can still be garbage-collected. attachView must be called before getView, and
 * detachView drops the link.
 */
package com.huawei.fairy.history.impl;

import java.lang.ref.WeakReference;

public class HistoryViewPresenterImpl implements IHistoryViewPresenter<IHistoryView> {
    public static final String TAG = "HistoryViewPresenterImpl";
    public WeakReference<IHistoryView> mView;
    @Override
    public void resetAverageData() {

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
        // True only when a view is attached and the garbage collector has not yet cleared it.
        return mView != null && mView.get() != null;
    }

    @Override
    public void attachView(IHistoryView view) {
        if (view == null) {
            throw new NullPointerException("IHistoryView can not be null");
        }
        this.mView = new WeakReference<>(view);
    }

    @Override
    public IHistoryView getView() {
        return mView.get();
    }
}
