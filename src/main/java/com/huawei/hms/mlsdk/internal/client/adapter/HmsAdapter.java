package com.huawei.hms.mlsdk.internal.client.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.huawei.hms.adapter.AvailableAdapter;
import com.huawei.hms.ml.common.utils.ActivityMgr;
import com.huawei.hms.ml.common.utils.SmartLog;

public class HmsAdapter {
    private static final String HMS_PACKAGE_NAME = "com.huawei.hwid";

    private static final String HSF_PACKAGE_NAME = "com.huawei.android.hsf";

    private static final String TAG = HmsAdapter.class.getSimpleName();

    private boolean isHmsInstalled = false;

    private boolean isUpdatePopupShown = false;

    /**
     * Receives the outcome of startResolution. Any nonzero status counts as not installed, and the
     * popup guard is released either way.
     */
    private final AvailableAdapter.AvailableCallBack callBack = new AvailableAdapter.AvailableCallBack() {
        public void onComplete(int status) {
            isUpdatePopupShown = false;
            if (status == 0) {
                isHmsInstalled = true;
            } else {
                isHmsInstalled = false;
            }

        }
    };

    private static Activity findActivity(Context context) {
        if (context instanceof Activity) {
            return (Activity)context;
        } else if (context instanceof ContextWrapper) {
            // If there are multiple nested ContextWrapper, obtain the innermost closed package
            return findActivity(((ContextWrapper)context).getBaseContext());
        }

        return null;
    }

    public static boolean isHmsInternal(Context context) {
        return isPackageInternal(context, HMS_PACKAGE_NAME);
    }

    public static boolean isHsfInternal(Context context) {
        return isPackageInternal(context, HSF_PACKAGE_NAME);
    }

    /**
     * Returns true only for a package installed with FLAG_SYSTEM. A missing package or any other
     * exception is logged and returns false.
     */
    public static final boolean isPackageInternal(Context context, String pkgName) {
        boolean isInternal = false;
        PackageInfo pkgInfo;
        try {
            pkgInfo = context.getPackageManager().getPackageInfo(pkgName, 0);
            if ((pkgInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                isInternal = true;
            }
        } catch (Exception e) {
            SmartLog.e(TAG, "isPackageInternal Exception e: " + e);
        }
        return isInternal;
    }

    /**
     * Builds a new AvailableAdapter on every call, so each result reflects the device's current
     * state.
     */
    public int getAvailableCode(Context context, int minHmsApkVer) {
        return new AvailableAdapter(minHmsApkVer).isHuaweiMobileServicesAvailable(context);
    }

    /**
     * Returns the status of Huawei Mobile Services to ensure that the current device has been installed with Huawei Mobile Services.
     *
     * @param context       the context to check
     * @param minHmsApkVer  the minimum required version of hms
     * @return true if hms is available, otherwise false.
     */
    public boolean isHmsAvailable(Context context, int minHmsApkVer) {
        // Zero is the only code treated as available; it also marks HMS as installed.
        isHmsInstalled = getAvailableCode(context, minHmsApkVer) == 0;
        return isHmsInstalled;
    }

    public boolean isHmsInstalled() {
        return this.isHmsInstalled;
    }

    /**
     * Check whether HMS requires update.
     *
     * @param context       the context to check
     * @param minHmsApkVer  the minimum required version of hms
     * @return true if hms is required to be upgraded, otherwise false.
     */
    public boolean isHmsNeededUpdate(Context context, int minHmsApkVer) {
        return getAvailableCode(context, minHmsApkVer) == 2;
    }

    /**
     * Send the download notification if HMS requires update.
     *
     * @param context       the context to check
     * @param minHmsApkVer  the minimum required version of HMS
     */
    public void notifyDownloadHmsIfNeeded(Context context, int minHmsApkVer) {
        // Stays set from startResolution until the callback fires, so repeated calls cannot stack
        // resolution dialogs.
        if (isUpdatePopupShown) {
            return;
        }

        AvailableAdapter adapter = new AvailableAdapter(minHmsApkVer);
        int result = adapter.isHuaweiMobileServicesAvailable(context);
        if (result == 0) {
            // Zero means HMS is already usable, so there is nothing to resolve.
            return;
        }

        // Determine whether HMS can be resolved through the startResolution() API.
        if (!adapter.isUserResolvableError(result)) {
            return;
        }

        Activity activity = ActivityMgr.INST.getCurrentActivity();
        // A dialog needs a live foreground activity. Without one, nothing is shown and the guard
        // stays clear, so a later call can try again.
        if (activity != null && !activity.isDestroyed()) {
            isUpdatePopupShown = true;
            adapter.startResolution(activity, callBack);
        }
    }

    public void resetStatus() {
        isHmsInstalled = false;
    }

    /**
     * Destroy resources.
     *
     * @param context the context to check
     */
    public void release(final Context context) {
    }
}
