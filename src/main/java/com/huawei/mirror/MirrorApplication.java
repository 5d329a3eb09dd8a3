/*
 * Application entry point that hands its lifecycle work to a BaseAppInitializer: base context
 * attachment, resource wrapping, app initialization in onCreate and memory trimming. As a
 * CameraXConfig.Provider it also supplies the CameraX configuration, built from a new
 * EasyCameraProvider on each request.
 */
package com.huawei.mirror;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.NonNull;
import androidx.camera.core.CameraXConfig;

import com.huawei.easycamera.camerax.EasyCameraProvider;
import com.huawei.hvi.foundation.log.Logger;

import unnamed.BaseAppInitializer;

public class MirrorApplication extends Application implements CameraXConfig.Provider {
    /**
     * Created by the field initializer during construction, so it already exists when the
     * framework calls attachBaseContext.
     */
    public BaseAppInitializer appInitializer = new BaseAppInitializer();

    public MirrorApplication() {
    }

    @Override
    public void attachBaseContext(Context contenxt) {
        super.attachBaseContext(contenxt);
        this.appInitializer.attachBaseContext(contenxt);
    }

    @Override
    @NonNull
    public CameraXConfig getCameraXConfig() {
        return (new EasyCameraProvider()).getCameraXConfig();
    }

    @Override
    public Resources getResources() {
        // Every resource lookup through this application goes through wrapResources rather than
        // the plain framework resources.
        Resources orgResources = super.getResources();
        return this.appInitializer.wrapResources(orgResources);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.appInitializer.initApp(this);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Logger.i("MirrorApplication", "onLowMemory");
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        this.appInitializer.onTrimMemory(level);
    }
}
