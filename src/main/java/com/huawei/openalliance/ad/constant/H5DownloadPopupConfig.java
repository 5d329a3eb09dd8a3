/*
 * Int switch that turns the H5 download popup off (0) or on (1).
 */
package com.huawei.openalliance.ad.constant;

public interface H5DownloadPopupConfig {
    int DISABLE = 0;

    int ENABLE = 1;
}
