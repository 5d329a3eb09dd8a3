// Stand-in for the ML kit's holder of the face analyzer module loader. The face module is local here (FaceModule) and
// finds one face in a picture that is not blank.
package com.huawei.hms.mlsdk.mlvision;

import com.huawei.hms.mlsdk.dynamic.IInitializer;

public final class b {
    private static final IInitializer INITIALIZER = new FaceModule();

    private b() {
    }

    public static IInitializer a() {
        return INITIALIZER;
    }
}
