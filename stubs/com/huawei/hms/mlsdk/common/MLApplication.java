// Stand-in for the ML kit's application object: the app context, its settings and the access token in use.
package com.huawei.hms.mlsdk.common;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.huawei.hms.ml.common.utils.ActivityMgr;

public final class MLApplication {
    private static volatile MLApplication instance;

    private final Context appContext;
    private final MLApplicationSetting appSetting;

    private MLApplication(Context appContext) {
        this.appContext = appContext;
        this.appSetting = MLApplicationSetting.fromResource(appContext);
    }

    public static MLApplication initialize(Context context) {
        synchronized (MLApplication.class) {
            if (instance == null) {
                Context app = context.getApplicationContext() == null ? context : context.getApplicationContext();
                instance = new MLApplication(app);
                if (app instanceof Application) {
                    ActivityMgr.INST.init((Application) app);
                }
            }
            return instance;
        }
    }

    /**
     * The application object; made from the running application when nothing initialised it yet.
     */
    public static MLApplication getInstance() {
        if (instance == null) {
            Application application = currentApplication();
            if (application == null) {
                throw new IllegalStateException("MLApplication is not initialized");
            }
            return initialize(application);
        }
        return instance;
    }

    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                .invoke(null);
        } catch (ReflectiveOperationException | ClassCastException e) {
            return null;
        }
    }

    public Context getAppContext() {
        return appContext;
    }

    public MLApplicationSetting getAppSetting() {
        return appSetting;
    }

    public String getUniqueKey() {
        return appContext.getPackageName();
    }

    /**
     * The access token of the cloud services: the system property hms.ml.accessToken, null when none is set.
     */
    public String getAuthorizationToken() {
        return System.getProperty("hms.ml.accessToken");
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("appid", appSetting.getAppId());
        bundle.putString("packagename", appSetting.getPackageName());
        bundle.putString("mlSdkVersion", appSetting.getMLSdkVersion());
        bundle.putString("certFingerprint", appSetting.getCertFingerprint());
        return bundle;
    }
}
