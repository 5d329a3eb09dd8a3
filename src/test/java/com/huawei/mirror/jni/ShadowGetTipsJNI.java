// Host stand-in for the native skin-tips engine (libSkinTips): it is not on this host, so every advice query answers
// the engine's own "no advice" reply, a nonzero err_code in its GBK JSON.
package com.huawei.mirror.jni;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.charset.Charset;

@Implements(GetTipsJNI.class)
public class ShadowGetTipsJNI {
    @Implementation
    protected static byte[] getAdviceFromJni(int adviceId) {
        return "{\"err_code\":1}".getBytes(Charset.forName("gbk"));
    }
}
