/*
 * Holds the application's custom permission names as string constants.
 */
package com.huawei.mirror;

public final class Manifest {
    public static final class permission {
        public static final String LOCAL_BROADCAST = "com.huawei.mirror.permission.LOCAL_BROADCAST";
        public static final String PROCESS_PUSH_MSG = "com.huawei.mirror.permission.PROCESS_PUSH_MSG";
    }
}
