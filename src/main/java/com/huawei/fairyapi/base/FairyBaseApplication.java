/*
 * Abstract application base shared by the skin app's code. It exposes a context, one main-thread
 * handler and the cloud client that subclasses must supply through getRetrofit.
 */
package com.huawei.fairyapi.base;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.huawei.hvi.foundation.utils.AppContext;

import retrofit2.Retrofit;

/**
 * Base of the skin app's application: the shared context, main thread handler and cloud client.
 */
public abstract class FairyBaseApplication extends Application {
    /**
     * Created when the class loads, so getHandler posts to the main thread even before any
     * onCreate ran.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private static FairyBaseApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // instance is set only here, so getInstance returns null until onCreate has run.
        instance = this;
    }

    /**
     * The context of the running application, whichever application class hosts the skin app.
     */
    public static Context getContext() {
        return AppContext.getContext();
    }

    public static FairyBaseApplication getInstance() {
        return instance;
    }

    public static Handler getHandler() {
        return MAIN_HANDLER;
    }

    /**
     * @return the client of the skin cloud
     */
    public abstract Retrofit getRetrofit();
}
