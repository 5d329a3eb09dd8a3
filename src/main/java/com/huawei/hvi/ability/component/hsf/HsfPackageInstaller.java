// Stand-in for the client of the system HSF package installer service, which this build cannot bind to.
package com.huawei.hvi.ability.component.hsf;

import android.content.Context;

import com.huawei.hvi.ability.component.log.Logger;

/**
 * Installs packages through the system HSF installer service. The service is not available here,
 * so every install reports that the service could not be bound.
 */
public final class HsfPackageInstaller {
    private static final String TAG = "HsfPackageInstaller";

    /**
     * Volatile so that the double-checked lazy creation in getInstance publishes a fully built
     * instance to other threads.
     */
    private static volatile HsfPackageInstaller instance;

    private HsfPackageInstaller() {
    }

    /**
     * The context is not kept; the first call creates the one instance and every later call
     * returns it.
     */
    public static HsfPackageInstaller getInstance(Context context) {
        if (instance == null) {
            synchronized (HsfPackageInstaller.class) {
                if (instance == null) {
                    instance = new HsfPackageInstaller();
                }
            }
        }
        return instance;
    }

    /**
     * packageName is used only in the log line and fileUri is not used; a null callback is
     * skipped, otherwise onServiceBindFail runs synchronously on the caller's thread.
     */
    public void installPackage(String packageName, String fileUri, HsfInstallCallback callback) {
        Logger.w(TAG, "HSF installer service unavailable, can not install " + packageName);
        if (callback != null) {
            callback.onServiceBindFail();
        }
    }
}
