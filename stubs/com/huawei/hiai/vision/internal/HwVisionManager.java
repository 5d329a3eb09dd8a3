// Stand-in for the vision kit's vision service client: binds only when the HiAI engine app is installed, which it is not here.
package com.huawei.hiai.vision.internal;

import android.content.Context;
import android.content.pm.PackageManager;

import com.huawei.hiai.vision.common.ConnectionCallback;
import com.huawei.hiai.vision.visionkit.IHwVisionService;

public final class HwVisionManager {
    private static final String ENGINE_PACKAGE = "com.huawei.hiai";

    private static final HwVisionManager INSTANCE = new HwVisionManager();

    private volatile IHwVisionService service;
    private volatile String versionInfo = "";

    private HwVisionManager() {
    }

    public static HwVisionManager getInstance() {
        return INSTANCE;
    }

    /**
     * Whether the engine's service can be reached: only when its app is installed; the engine itself is not part
     * of this build, so no service is bound.
     */
    @SuppressWarnings("deprecation")
    public boolean init(Context context, ConnectionCallback callback) {
        try {
            versionInfo = context.getPackageManager().getPackageInfo(ENGINE_PACKAGE, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            versionInfo = "";
        }
        return service != null;
    }

    public IHwVisionService getHwVisionService() {
        return service;
    }

    public int getCurrentServerAPILevel() {
        return 0;
    }

    public String getVersionInfo() {
        return versionInfo;
    }

    public void destroy() {
        service = null;
    }
}
