/*
 * Callback that answers a yes-or-no existence check for an activity given by its name.
 */
package com.huawei.ai.view.base;

/**
 * 一些运行状况的回调
 *
 *
 */
public interface RunCallBack {
    boolean isActExistInner(String activityName);
}
