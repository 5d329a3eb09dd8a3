package com.huawei.fairy.history.interfaces;

/**
 * 作为全局的父类 基类
 *
 */
public interface IBasePresenter<V> {

    /**
     * 与View绑定时调用.
     *
     * @param view View
     */
    void attachView(V view);

    /**
     * 与View解绑时判断.
     */
    void detachView();

    /**
     * 判断子Presenter实现，例如 return mView != null; 判断是否是已经绑定view
     *
     * @return 是否
     */
    boolean isViewActive();

    /**
     * 获取具体的view
     *
     * @return 当前view
     */
    V getView();
}
