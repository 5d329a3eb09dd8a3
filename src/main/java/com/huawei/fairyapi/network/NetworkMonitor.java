package com.huawei.fairyapi.network;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 请求的网络检测
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface NetworkMonitor {
    /**
     * 请求过滤,过滤掉不在处理的请求
     *
     */
    @NetworkType
    String filter() default NetworkType.ALL;
}
