package com.huawei.commonlib.interfaces;

/**
 * Callback told when smooth scrolling of the outer screen is turned on or off.
 */
public interface OuterScreenScrollCallback {

    /**
     * on smooth enable change listener
     *
     * @param smooth whether smooth or not
     */
    void onSmoothEnableChangeListener(boolean smooth);
}
