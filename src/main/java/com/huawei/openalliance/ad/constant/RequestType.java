/*
 * Int code telling whether a request came through the SDK (0) or the API (1).
 */
package com.huawei.openalliance.ad.constant;

public interface RequestType {
    int SDK = 0;

    int API = 1;
}
