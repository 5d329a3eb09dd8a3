/*
 * Holds the OS type string used for the Android platform value.
 */
package com.huawei.openalliance.ad.constant;

public interface OsType {
    String ANDROID = "android";
}
