/*
 * Contract a view implements to show loading, completion, errors, and refreshed data of type T.
 */
package com.huawei.ai.view.base;

/**
 * base view
 *
 *
 */
public interface BaseView<T> {
    void showLoading();

    void onComplete();

    void refreshUi(T t);

    void onError();
}
