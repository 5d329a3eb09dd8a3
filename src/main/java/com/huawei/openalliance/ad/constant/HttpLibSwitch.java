/*
 * Int switch that selects which HTTP client library is used, 0 or 1.
 */
package com.huawei.openalliance.ad.constant;

public interface HttpLibSwitch {
    // HttpURLConnection
    int URL_CONNECTION = 0;
    // OkHttp
    int OK_HTTP = 1;
}
