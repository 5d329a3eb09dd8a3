package com.huawei.dynamicanimation;

public final class R {
    private R() {}
}
