// Stand-in for the AppGallery Connect instance registry: keeps named app instances that hold their settings locally.
package com.huawei.agconnect.config.a;

import android.content.Context;

import com.huawei.agconnect.AGConnectApp;
import com.huawei.agconnect.CustomAuthProvider;
import com.huawei.agconnect.CustomCredentialsProvider;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one app per name in a static map guarded by its own lock; initialize creates the app on
 * first use and returns that same one afterwards, while getInstance returns null for a name until
 * initialize has run for it.
 */
public final class AppInstanceHelper {
    private static final String DEFAULT_NAME = "DEFAULT_INSTANCE";
    private static final Map<String, AGConnectApp> INSTANCES = new HashMap<>();

    private AppInstanceHelper() {
    }

    public static AGConnectApp getInstance() {
        return getInstance(DEFAULT_NAME);
    }

    public static AGConnectApp getInstance(String name) {
        synchronized (INSTANCES) {
            return INSTANCES.get(name);
        }
    }

    public static AGConnectApp initialize(Context context) {
        return initialize(context, DEFAULT_NAME);
    }

    public static AGConnectApp initialize(Context context, String name) {
        synchronized (INSTANCES) {
            AGConnectApp app = INSTANCES.get(name);
            if (app == null) {
                app = new LocalApp();
                INSTANCES.put(name, app);
            }
            return app;
        }
    }

    private static final class LocalApp extends AGConnectApp {
        private final Map<String, String> params = new HashMap<>();
        private CustomAuthProvider customAuthProvider;
        private CustomCredentialsProvider customCredentialsProvider;

        @Override
        public void setApiKey(String apiKey) {
            setParam("client/api_key", apiKey);
        }

        @Override
        public void setClientId(String clientId) {
            setParam("client/client_id", clientId);
        }

        @Override
        public void setClientSecret(String clientSecret) {
            setParam("client/client_secret", clientSecret);
        }

        @Override
        public void setCustomAuthProvider(CustomAuthProvider provider) {
            this.customAuthProvider = provider;
        }

        @Override
        public void setCustomCredentialsProvider(CustomCredentialsProvider provider) {
            this.customCredentialsProvider = provider;
        }

        @Override
        public synchronized void setParam(String key, String value) {
            params.put(key, value);
        }
    }
}
