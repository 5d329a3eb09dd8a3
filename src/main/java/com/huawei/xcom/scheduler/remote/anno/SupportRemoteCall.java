/*
 * Runtime marker for methods RemoteServiceProxy may forward; unmarked methods get a default result
 * without any IPC.
 */
package com.huawei.xcom.scheduler.remote.anno;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface SupportRemoteCall {
}
