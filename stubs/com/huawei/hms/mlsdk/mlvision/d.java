// Stand-in for the ML kit's holder of the label analyzer module loader (the module is unavailable here).
package com.huawei.hms.mlsdk.mlvision;

import com.huawei.hms.mlsdk.dynamic.IInitializer;

public final class d {
    private static final IInitializer INITIALIZER = new UnavailableModule("label");

    private d() {
    }

    public static IInitializer a() {
        return INITIALIZER;
    }
}
