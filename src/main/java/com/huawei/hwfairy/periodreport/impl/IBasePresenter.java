/*
 * Base presenter contract: attach, detach and read back one view.
 */
package com.huawei.hwfairy.periodreport.impl;

/**
 * MVP抽象基类P
 */

public interface IBasePresenter<V> {
    void attachView(V view);
    void detachView();
    V getView();
    boolean isViewActive();
}
