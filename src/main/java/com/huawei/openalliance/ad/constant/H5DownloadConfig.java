/*
 * Int switch that turns H5 download off with 0 or on with 1.
 */
package com.huawei.openalliance.ad.constant;

public interface H5DownloadConfig {
    int DISABLE = 0;

    int ENABLE = 1;
}
