// Stand-in for the EMUI performance boost service: not present here, so every request fails (-1).
package com.huawei.android.iawareperf;

public final class UniPerfEx {
    private static final UniPerfEx INSTANCE = new UniPerfEx();

    private UniPerfEx() {
    }

    public static UniPerfEx getInstance() {
        return INSTANCE;
    }

    public int uniPerfEvent(int cmdId, String pkgName, int... payload) {
        return -1;
    }
}
