// Stand-in for the HMS base availability check: looks up the HMS core package and its version on the device.
package com.huawei.hms.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AvailableAdapter {
    private static final String HMS_PACKAGE_NAME = "com.huawei.hwid";
    private static final int SUCCESS = 0;
    private static final int SERVICE_MISSING = 1;
    private static final int SERVICE_VERSION_UPDATE_REQUIRED = 2;

    private final int minVersion;

    public AvailableAdapter(int minVersion) {
        this.minVersion = minVersion;
    }

    @SuppressWarnings("deprecation")
    public int isHuaweiMobileServicesAvailable(Context context) {
        if (context == null) {
            return SERVICE_MISSING;
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(HMS_PACKAGE_NAME, 0);
            return info.versionCode >= minVersion ? SUCCESS : SERVICE_VERSION_UPDATE_REQUIRED;
        } catch (PackageManager.NameNotFoundException e) {
            return SERVICE_MISSING;
        }
    }

    public boolean isUserResolvableError(int result) {
        return result == SERVICE_MISSING || result == SERVICE_VERSION_UPDATE_REQUIRED;
    }

    /**
     * No installer of HMS core is available here: reports the current status at once.
     */
    public void startResolution(Activity activity, AvailableCallBack callBack) {
        if (callBack != null) {
            callBack.onComplete(isHuaweiMobileServicesAvailable(activity));
        }
    }

    public interface AvailableCallBack {
        void onComplete(int status);
    }
}
