/*
 * Marks a service API type with its component name and implementation class name; runtime
 * retention lets loaders read it reflectively.
 */
package com.huawei.xcom.scheduler;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * annotation for content entry
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface LWComponentEntry {
    String name() default "";

    String impl();
}
