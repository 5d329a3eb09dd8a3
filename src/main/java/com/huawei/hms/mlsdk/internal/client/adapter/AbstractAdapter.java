/*
 * Decides whether a dynamically loaded feature can be used by combining a lock timer, a
 * local-module check and an HMS availability check, and prompts the user to download the module or
 * update HMS when it cannot. isAvailable caches the last answer, and isModulePopup limits the
 * module prompt to once until notifyDownloadIfNeeded resets both flags. Subclasses supply only the
 * minimum HMS version.
 */
package com.huawei.hms.mlsdk.internal.client.adapter;

import android.content.Context;

import com.huawei.hms.mlsdk.dynamic.IInitializer;
import com.huawei.hms.mlsdk.dynamic.util.TimerAssist;

public abstract class AbstractAdapter implements IAdapter {
    private boolean isAvailable = false;

    private boolean isModulePopup = false;

    private HmsAdapter hmsAdapter = new HmsAdapter();

    private ModuleAdapter moduleAdapter = new ModuleAdapter();

    public HmsAdapter getHmsAdapter() {
        return hmsAdapter;
    }

    public ModuleAdapter getModuleAdapter() {
        return moduleAdapter;
    }

    @Override
    public boolean isAvailable(Context context, IInitializer initializer) {
        // While TimerAssist reports a lock, an earlier false result returns false again without
        // rechecking; an earlier true result still runs the checks below.
        if (!isAvailable && TimerAssist.getInstance().isLock()) {
            return false;
        }

        // A locally present module skips the HMS check entirely and depends only on the
        // initializer.
        if (initializer.isLocalExisted()) {
            isAvailable = initializer.isOperational();
        } else if (!hmsAdapter.isHmsAvailable(context, getMinHmsApkVersion())) {
            // 1. Check the availability of HMS.
            isAvailable = false;
        } else {
            isAvailable = initializer.isOperational();
        }

        // 2. Only check the dynamic module availability when HMS is installed.
        if (!isAvailable && hmsAdapter.isHmsInstalled() && !isModulePopup) {
            // The flag is set only when the download screen was actually started, so a failed
            // launch allows another attempt on the next call.
            if (moduleAdapter.notifyDownloadModuleIfNeeded(initializer.getLoadExceptionBundle())) {
                isModulePopup = true;
            }
        }

        return isAvailable;
    }

    @Override
    public synchronized void notifyDownloadIfNeeded(Context context, IInitializer initializer) {
        // Clearing both flags lets the module prompt show again and forgets the HMS-installed
        // state before the fresh check below.
        isModulePopup = false;
        hmsAdapter.resetStatus();

        if (initializer.isLocalExisted()) {
            return;
        }

        if (!hmsAdapter.isHmsAvailable(context, getMinHmsApkVersion())) {
            hmsAdapter.notifyDownloadHmsIfNeeded(context, getMinHmsApkVersion());
        } else {
            moduleAdapter.notifyDownloadModuleIfNeeded(initializer.getLoadExceptionBundle());
        }
    }

    @Override
    public void release(Context context) {
        hmsAdapter.release(context);
        moduleAdapter.release(context);
    }

    public abstract int getMinHmsApkVersion();
}
