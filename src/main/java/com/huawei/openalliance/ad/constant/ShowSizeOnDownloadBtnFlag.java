/*
 * Int switch that controls whether the size is shown on the download button.
 */
package com.huawei.openalliance.ad.constant;

public interface ShowSizeOnDownloadBtnFlag {
    int DISABLE = 0;
    int ENABLE = 1;
}
