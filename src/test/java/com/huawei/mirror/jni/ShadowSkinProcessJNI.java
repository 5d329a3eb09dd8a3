// Host stand-in for the native skin-detection engine (libJniSkinDetect): it is not on this host. Every analysis query
// answers the engine's own failure reply (a nonzero err_code), so the skin test takes its "analysis failed" path; the
// JPEG resize hands the picture back as it is, so the code can go on with a picture up to the analysis.
package com.huawei.mirror.jni;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(SkinProcessJNI.class)
public class ShadowSkinProcessJNI {
    @Implementation
    protected static String getPicAnalysisResult(int bitfield, SkinProcessCallback callback) {
        return "{\"err_code\":1}";
    }

    @Implementation
    protected static byte[] addJpgToResize(byte[] jpg, int quality) {
        return jpg;
    }
}
