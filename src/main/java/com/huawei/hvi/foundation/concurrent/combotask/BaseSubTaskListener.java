/*
 * Callback whose only argument is the sub task that finished.
 */
package com.huawei.hvi.foundation.concurrent.combotask;

/**
 * Told when a sub task of a combo task finishes.
 */
public interface BaseSubTaskListener {
    void onFinish(BaseSubTask task);
}
