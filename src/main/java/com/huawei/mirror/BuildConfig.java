package com.huawei.mirror;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.huawei.mirror";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "mirror";
    public static final int VERSION_CODE = 600100303;
    public static final String VERSION_NAME = "12.1.0.303";
}
