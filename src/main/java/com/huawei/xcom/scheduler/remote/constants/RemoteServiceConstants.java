package com.huawei.xcom.scheduler.remote.constants;

/**
 * define some constants of remote service
 *
 */
public final class RemoteServiceConstants {
    /** the key of intent extra data indicating rebind trigger */
    public static final String REBIND_TRIGGER_FLAG_KEY = "com.huawei.xcom.scheduler.remote.service.RemoteService"
            + ".rebind.trigger.flag.key";

    /** the value of intent action when RemoteService is binded */
    public static final String ACTION_ON_BIND = "com.huawei.xcom.scheduler.remote.service.RemoteService.on.bind";

    /** the value of intent action when RemoteService is created */
    public static final String ACTION_ON_CREATE = "com.huawei.xcom.scheduler.remote.service.RemoteService.on.create";
}
