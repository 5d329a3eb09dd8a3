/*
 * Int codes naming which user action or interface call produced an impression. They are numbered 1
 * to 10, with no zero value.
 */
package com.huawei.openalliance.ad.constant;

public interface ImpSource {
    int CLICK_AD = 1;

    int CLICK_APP_BUTTON = 2;
    int CLICK_CLOSE = 3;
    int CLICK_VIDEO_FULLSCREEN = 4;
    int CLICK_VIDEO_PLAY_PAUSE_BUTTON = 5;
    int INVOKE_DOWNLOAD_INTERFACE = 6;
    int INVOKE_AD_SHOWED_INTERFACE = 7;
    int LINKED_SPLASH_IN_FULLSCREEN = 8;
    int LINKED_SPLASH_IN_BANNER = 9;
    int WHY_THIS_AD = 10;
}
