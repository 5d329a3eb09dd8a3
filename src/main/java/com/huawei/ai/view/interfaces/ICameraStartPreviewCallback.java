package com.huawei.ai.view.interfaces;

/**
 * The interface I camera start preview callback.
 */
public interface ICameraStartPreviewCallback {
    /**
     * On start preview success.
     */
    void onStartPreviewSuccess();
}
