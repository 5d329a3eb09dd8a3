/*
 * Int codes for where an intent leads: an app, a fast app, or a market.
 */
package com.huawei.openalliance.ad.constant;

public interface IntentDestination {
    int APP = 1;

    int FAST_APP = 2;

    int MARKET = 3;
}
