/*
 * Lets a caller hide an outer fragment's cover view and call deactive on it.
 */
package com.huawei.commonlib;

/**
 * 控制外部fragment的接口
 *
 */
public interface IOutFragment {

    void hideCoverView();

    void deactive();
}
