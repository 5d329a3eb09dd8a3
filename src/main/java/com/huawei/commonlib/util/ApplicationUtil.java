/*
 * Holds one process-wide Application, set by init, and caches its package name as the app id.
 * Until init runs, getApplication and getAppId return null. Callers such as ResourceUtil and
 * SystemUtil check for that null.
 */
package com.huawei.commonlib.util;

import android.app.Application;

import androidx.annotation.NonNull;

/**
 * Application类单例管理
 */
public class ApplicationUtil {
    private static final ApplicationUtil S_INSTANCE = new ApplicationUtil();

    private static String appId;

    private Application mApplication;

    /**
     * 获取上下文
     *
     * @return 上下文
     */
    public Application getApplication() {
        return mApplication;
    }

    /**
     * init
     *
     * @param application application
     */
    public void init(@NonNull Application application) {
        mApplication = application;
        appId = mApplication.getPackageName();
    }

    public static ApplicationUtil getInstance() {
        return S_INSTANCE;
    }

    /**
     * 获取appid
     *
     * @return appid
     */
    public static String getAppId() {
        return appId;
    }
}
