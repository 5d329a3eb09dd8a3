/*
 * Int flags for the download area, where 0 is normal and 1 extended.
 */
package com.huawei.openalliance.ad.constant;

public interface ExtendDownloadAreaFlag {
    int NORMAL = 0;

    int EXTAND = 1;
}
