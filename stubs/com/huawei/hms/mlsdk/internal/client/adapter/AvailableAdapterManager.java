// Stand-in for the ML kit's availability manager: the adapter checks of HMS core with the ML kit's minimum version.
package com.huawei.hms.mlsdk.internal.client.adapter;

public final class AvailableAdapterManager extends AbstractAdapter {
    private static final int MIN_HMS_APK_VERSION = 40000000;

    private static final AvailableAdapterManager INSTANCE = new AvailableAdapterManager();

    private AvailableAdapterManager() {
    }

    public static AvailableAdapterManager getInstance() {
        return INSTANCE;
    }

    @Override
    public int getMinHmsApkVersion() {
        return MIN_HMS_APK_VERSION;
    }
}
