/*
 * Merges all eight listener interfaces PEPlayer accepts, so one object can fill every listener
 * slot.
 */
package com.huawei.PEPlayerInterface;

public interface PEPlayerListener extends OnPEPlayerEventListener, OnPEPlayerSubtitleListener,
        OnPEPlayerBWSwitchMonitorListener, OnPEPlayerHttpMonitorListener, OnPEPlayerSegMonitorListener,
        OnPEPlayerExtractListener, OnPEPlayerSubtitleImageListener, OnVideoDetectListener {
}
