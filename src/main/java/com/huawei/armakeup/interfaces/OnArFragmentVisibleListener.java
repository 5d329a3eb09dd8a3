package com.huawei.armakeup.interfaces;

/**
 * listener of fragment can show
 *
 */
public interface OnArFragmentVisibleListener {
    /**
     * called when fragment can access camera
     */
    void onReadyForCamera();
}
