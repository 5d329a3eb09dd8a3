/*
 * Starts the module download screen described by a load-failure bundle and reports whether that
 * screen was launched.
 */
package com.huawei.hms.mlsdk.internal.client.adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.huawei.hms.ml.common.utils.ActivityMgr;
import com.huawei.hms.ml.common.utils.SmartLog;

public class ModuleAdapter {
    private static final String TAG = ModuleAdapter.class.getSimpleName();

    private boolean isUpdatePopupShown = false;

    public boolean notifyDownloadModuleIfNeeded(Bundle loadExceptionKeyBundle) {
        if (loadExceptionKeyBundle == null) {
            return false;
        }

        // A missing "errcode" defaults to -1, so a download starts only for an explicit 2 together
        // with a "resolution" intent and a live current activity; any other combination returns
        // false.
        int errCode = loadExceptionKeyBundle.getInt("errcode", -1);
        Intent downloadIntent = (Intent)loadExceptionKeyBundle.getParcelable("resolution");
        Activity activity = ActivityMgr.INST.getCurrentActivity();
        if (errCode == 2 && downloadIntent != null && activity != null && !activity.isDestroyed()) {
            try {
                // Request code 2 is delivered to the current activity's onActivityResult. A launch
                // failure is logged and returned as false rather than thrown.
                activity.startActivityForResult(downloadIntent, 2);
                return true;
            } catch (ActivityNotFoundException e) {
                SmartLog.e(TAG, "notifyDownloadModuleIfNeeded e: " + e);
                return false;
            } catch (Exception e) {
                SmartLog.e(TAG, "notifyDownloadModuleIfNeeded e: " + e);
                return false;
            }
        }

        return false;
    }

    /**
     * Destroy resources.
     *
     * @param context the context to check.
     */
    public void release(final Context context) {
    }
}
