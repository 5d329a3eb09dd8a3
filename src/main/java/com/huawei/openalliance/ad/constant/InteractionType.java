/*
 * Int codes for an ad's interaction type, numbered from 0 to 5.
 */
package com.huawei.openalliance.ad.constant;

public interface InteractionType {
    int DISPLAY = 0;

    int WEB_PAGE = 1;

    int APP_DOWNLOAD = 2;

    int OPEN_APP = 3;
    
    int FAST_APP = 4;

    int APP_PROMT = 5;
}
