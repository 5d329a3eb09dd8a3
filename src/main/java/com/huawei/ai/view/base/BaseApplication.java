/*
 * Shared Application base that tracks whether any activity is visible and sets the AES key and IV
 * at startup. It also forces a default resource configuration and supplies the Retrofit instance
 * from the domain config manager. onCreate must run for the foreground flag to change, because it
 * registers the lifecycle callbacks that drive the visible-activity counter. The flag is static so
 * isAppForeground can be read without an instance.
 */
package com.huawei.ai.view.base;

import android.app.Activity;
import android.app.Application;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import com.huawei.ai.util.domain.DomainConfigMgr;
import com.huawei.commonlib.util.LogUtil;
import com.huawei.dg.keyfactory.Util;
import com.huawei.fairyapi.base.FairyBaseApplication;

import retrofit2.Retrofit;

import unnamed.AesCipher;

/**
 * Base Application
 */
public class BaseApplication extends FairyBaseApplication {
    private static final String TAG = "BaseApplication";

    private static final int TWO = 2;

    /**
     * Number of activities started but not yet stopped; it rises by one per onActivityStarted and
     * falls by one per onActivityStopped.
     */
    private int activityNum = 0;
    /**
     * Written only by the lifecycle callbacks below; stays false until the first activity starts.
     */
    private static boolean isAppForeground;

    private Application.ActivityLifecycleCallbacks activityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Only the 0 to 1 transition sets the flag. For example, starting A (0→1) sets it,
            // while starting B on top of A (1→2) leaves it unchanged.
            if (activityNum == 0) {
                LogUtil.i(TAG, new Object[]{"onActivityStarted: first activity visible"});
                isAppForeground = true;
            }

            activityNum++;

            LogUtil.i(TAG, new Object[]{"onActivityStarted: activity count = " + activityNum});
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Mirrors onActivityStarted, so the flag clears only when the count returns to 0.
            // Stopping B (2→1) keeps it true; stopping A (1→0) clears it.
            activityNum--;

            LogUtil.i(TAG, new Object[]{"onActivityStopped: activity count = " + activityNum});

            if (activityNum == 0) {
                LogUtil.i(TAG, new Object[]{"onActivityStopped: no activity visible"});
                isAppForeground = false;
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };

    public static boolean isAppForeground() {
        return isAppForeground;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
        initEncryptKey();
    }

    @Override
    public Retrofit getRetrofit() {
        // The Retrofit instance comes from whatever configuration the domain config manager
        // currently holds.
        return DomainConfigMgr.getInstance().getConfig();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public Resources getResources() {
        // Every call overwrites the shared Resources with a default Configuration, so user
        // settings such as font scale are reset to defaults (font scale 1.0) before the caller
        // reads any resource.
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    private void initEncryptKey() {
        // The key utility is asked for entry 1 (TWO - 1) for the key and entry 2 for the IV. Both
        // are set on the shared AES cipher during onCreate.
        String key = Util.getInstance().getKey(TWO - 1);
        String iv = Util.getInstance().getKey(TWO);
        AesCipher.getInstance().setKey(key);
        AesCipher.getInstance().setIv(iv);
    }
}
