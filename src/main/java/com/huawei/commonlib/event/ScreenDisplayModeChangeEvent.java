/*
 * Carries a display mode integer, set once at construction, with no accessor shown.
 */
package com.huawei.commonlib.event;

/**
 * 屏幕显示方式改变事件，是否分屏，是否折叠，是否平铺
 */
public class ScreenDisplayModeChangeEvent {
    private int displayMode;

    public ScreenDisplayModeChangeEvent(int mode) {
        this.displayMode = mode;
    }
}
