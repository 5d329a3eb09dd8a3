// Stand-in for the secure-android SDK's native repackaging check: the native detector is unavailable, so no repackaging is reported.
package com.huawei.secure.android.common.detect;

public final class SecurityDetect {
    private SecurityDetect() {
    }

    public static boolean irpj() {
        return false;
    }
}
