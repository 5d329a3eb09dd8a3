/*
 * Bundle keys for call arguments (prefix plus index) and sync results.
 */
package com.huawei.xcom.scheduler.remote.constants;

/**
 * define keys of bdy encoding
 *
 */
public interface BodyKey {
    String KEY_PREFIX = "com.huawei.xcom.remote.key.prefix";

    String MESSAGE_ENTITY = "messageEntity";
}
