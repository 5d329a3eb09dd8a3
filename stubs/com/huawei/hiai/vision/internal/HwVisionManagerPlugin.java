// Stand-in for the vision kit's plugin service client: no HiAI engine is installed here, so init reports it is unavailable.
package com.huawei.hiai.vision.internal;

import android.content.Context;
import android.os.IBinder;

import com.huawei.hiai.pdk.pluginservice.IPluginService;
import com.huawei.hiai.vision.common.ConnectionCallback;

public final class HwVisionManagerPlugin {
    private static final HwVisionManagerPlugin INSTANCE = new HwVisionManagerPlugin();

    private HwVisionManagerPlugin() {
    }

    public static HwVisionManagerPlugin getInstance() {
        return INSTANCE;
    }

    /**
     * Whether the plugin service could be bound: never here.
     */
    public boolean init(Context context, ConnectionCallback callback) {
        return false;
    }

    public IPluginService getPluginService() {
        return null;
    }

    public IBinder getHealthService() {
        return null;
    }

    public Context getRemoteContext() {
        return null;
    }

    public ClassLoader getRemoteClassLoader(int apiId) {
        return null;
    }
}
