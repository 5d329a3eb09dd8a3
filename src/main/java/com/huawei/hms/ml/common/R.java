package com.huawei.hms.ml.common;

public final class R {

    private R() {
    }
}
