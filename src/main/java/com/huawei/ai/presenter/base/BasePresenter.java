package com.huawei.ai.presenter.base;

/**
 * Presenter 层 基类
 *
 * @param <V> view
 */
public interface BasePresenter<V> {
    /**
     * attachView
     *
     * @param view View
     */
    void attachView(V view);

    /**
     * detachView
     */
    void detachView();

    /**
     * 获取View
     *
     * @return View
     */
    V getView();

    /**
     * Checks if view is active.
     *
     * @return View is Active
     */
    boolean isViewActive();
}
