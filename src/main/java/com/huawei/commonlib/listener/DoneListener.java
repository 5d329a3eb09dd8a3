/*
 * Declares one no-argument callback that signals an operation has finished.
 */
package com.huawei.commonlib.listener;

public interface DoneListener {
    /**
     * 完成回调
     */
    void onDone();
}
