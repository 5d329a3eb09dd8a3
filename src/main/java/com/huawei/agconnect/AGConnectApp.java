/*
 * Exposes a static entry point to an app instance whose creation and lookup are delegated to
 * AppInstanceHelper. It also declares the setters each concrete instance must supply for the API
 * key, client credentials, auth providers and extra parameters.
 */
package com.huawei.agconnect;

import android.content.Context;

import com.huawei.agconnect.config.a.AppInstanceHelper;

public abstract class AGConnectApp {
    /**
     * The name-taking overloads are private, so outside callers reach only the default instance.
     */
    private static AGConnectApp getInstance(String name) {
        return AppInstanceHelper.getInstance(name);
    }

    public static AGConnectApp getInstance() {
        return AppInstanceHelper.getInstance();
    }

    private static AGConnectApp initialize(Context context, String name) {
        return AppInstanceHelper.initialize(context, name);
    }

    public static AGConnectApp initialize(Context context) {
        return AppInstanceHelper.initialize(context);
    }

    public abstract void setApiKey(String apiKey);

    public abstract void setClientId(String clientId);

    public abstract void setClientSecret(String clientSecret);

    public abstract void setCustomAuthProvider(CustomAuthProvider customAuthProvider);

    public abstract void setCustomCredentialsProvider(CustomCredentialsProvider customCredentialsProvider);

    public abstract void setParam(String key, String value);
}
