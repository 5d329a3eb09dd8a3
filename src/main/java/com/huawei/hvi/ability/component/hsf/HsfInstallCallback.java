/*
 * Receives the result of HsfPackageInstaller.installPackage: a bind failure, a success or a failed
 * install.
 */
package com.huawei.hvi.ability.component.hsf;

/**
 * Outcome of an install through the HSF installer service.
 */
public interface HsfInstallCallback {
    void onServiceBindFail();

    void onInstallSuccess();

    void onInstallFailed();
}
