/*
 * Remote install outcomes, where success is -1, failures are 1 to 5, and 0 is unused.
 */
package com.huawei.openalliance.ad.constant;

public interface RemoteInstallResult {
    int SUCCESS = -1;

    int USER_CANCEL = 1;

    int SERVICE_ERROR = 2;

    int AUTH_FAIL = 3;

    int INSTALL_FAIL = 4;

    int SREVICE_DISCONNECT = 5;
}
