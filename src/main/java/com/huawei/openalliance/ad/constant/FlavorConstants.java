/*
 * Holds a single reverse-domain service name string as a shared constant.
 */
package com.huawei.openalliance.ad.constant;

public interface FlavorConstants {

    /**
     * Advertising service name
     */
    String HIAD_GRS_SERVICE_NAME = "com.huawei.cloud.pps";
}
