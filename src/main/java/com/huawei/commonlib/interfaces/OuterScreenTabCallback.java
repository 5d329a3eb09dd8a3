package com.huawei.commonlib.interfaces;

/**
 * Callback for a tab hosted on the outer screen; moduleName identifies which module the tab
 * belongs to.
 */
public interface OuterScreenTabCallback {

    /**
     * module name
     *
     * @return module name
     */
    String moduleName();

    /**
     * slide to sunscreen
     */
    void onSlideToSunscreen();

    /**
     * on hide tab listener
     *
     * @param hide hide tab or not
     */
    void onHideTabListener(boolean hide);
}
