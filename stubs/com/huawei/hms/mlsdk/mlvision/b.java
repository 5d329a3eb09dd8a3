// Stand-in for the ML kit's holder of the face analyzer module loader (the module is unavailable here).
package com.huawei.hms.mlsdk.mlvision;

import com.huawei.hms.mlsdk.dynamic.IInitializer;

public final class b {
    private static final IInitializer INITIALIZER = new UnavailableModule("face");

    private b() {
    }

    public static IInitializer a() {
        return INITIALIZER;
    }
}
