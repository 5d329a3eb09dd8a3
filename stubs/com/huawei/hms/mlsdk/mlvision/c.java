// Stand-in for the ML kit's holder of the imgseg analyzer module loader (the module is unavailable here).
package com.huawei.hms.mlsdk.mlvision;

import com.huawei.hms.mlsdk.dynamic.IInitializer;

public final class c {
    private static final IInitializer INITIALIZER = new UnavailableModule("imgseg");

    private c() {
    }

    public static IInitializer a() {
        return INITIALIZER;
    }
}
