/*
 * Int codes for the install action source, using 2, 3 and 4 only.
 */
package com.huawei.openalliance.ad.constant;

public interface InstallActionSource {

    int SYSTEM_INSTALL = 2;

    int HSF = 3;

    int HMS = 4;
}
