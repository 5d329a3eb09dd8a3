/*
 * Runtime marker for method parameters that RemoteServiceProxy keeps as callbacks instead of
 * encoding into the body.
 */
package com.huawei.xcom.scheduler.remote.anno;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface RemoteCallback {
}
