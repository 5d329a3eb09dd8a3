/*
 * Callback contract reporting full-screen state changes and view clicks.
 */
package com.huawei.commonlib.interfaces;

public interface FullScreenChangeListener {
    void fullScreenChange(boolean isFullScreen);

    void viewClick();
}
