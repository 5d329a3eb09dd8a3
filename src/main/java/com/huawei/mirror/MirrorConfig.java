/*
 * Static mirror configuration: the preference file name and key, the properties file name, the app
 * id and the version name. The app id is read once from the application's package name when the
 * class loads, and the version is looked up from PackageManager on each call.
 */
package com.huawei.mirror;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.huawei.commonlib.util.ApplicationUtil;

/**
 * mirror configs
 *
 */
public class MirrorConfig {
    private static final String TAG = MirrorConfig.class.getSimpleName();

    public static final String SP_NAME = "accessibility_sp";
    public static final String SP_KEY_IS_AGREE_PROTOCOL = "SP_KEY_IS_AGREE_PROTOCOL";

    public static final String PROPERTY_NAME = "mirror_service.properties";

    private static String appId;

    private MirrorConfig() {
    }

    static {
        // Runs on first use of the class, so ApplicationUtil must already hold the application by
        // then.
        appId = ApplicationUtil.getInstance().getApplication().getPackageName();
    }

    /**
     * APP ID
     *
     * @return app id
     */
    public static String getAppId() {
        return appId;
    }

    public static String getVersion() {
        try {
            PackageManager pm = ApplicationUtil.getInstance().getApplication().getPackageManager();
            PackageInfo pi = pm.getPackageInfo(ApplicationUtil.getInstance().getApplication().getPackageName(), 0);
            return pi.versionName;
        } catch (Exception e) {
            Log.d(TAG, "无法获取到版本号", e);
        }
        // Any lookup failure yields this fixed message instead of an exception.
        return "无法获取到版本号";
    }
}
